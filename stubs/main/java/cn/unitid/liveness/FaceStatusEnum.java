// Stand-in for the face-liveness SDK's FaceStatusEnum (cn.unitid.liveness): how a capture ended.
package cn.unitid.liveness;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
