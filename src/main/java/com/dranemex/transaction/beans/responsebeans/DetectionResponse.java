package com.dranemex.transaction.beans.responsebeans;

public class DetectionResponse {

    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean valid;
        private double score;
        private String scoreMsg;
        private String message;

        public boolean isValid() {
            return valid;
        }

        public double getScore() {
            return score;
        }

        public String getScoreMsg() {
            return scoreMsg;
        }

        public String getMessage() {
            return message;
        }
    }
}
