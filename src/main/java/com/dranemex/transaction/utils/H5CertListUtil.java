/*
 * Fetches the current user's certificates from the api/certs endpoint and keeps only those for
 * which CFCAUtil finds a local certificate with the same subject DN. The kept entries are stored
 * as a JSON array through UserUtils.setCertList. The request runs asynchronously, so getCertList
 * returns before anything is saved, and the stored value changes only when a successful response
 * arrives.
 */
package com.dranemex.transaction.utils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.beans.requestbeans.H5CertBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5CertListUtil {

    public static void getCertList(){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtils.getUserId());
        params.put("owner", "2");
        params.put("api_token", UserUtils.getApiToken());
        params.put("page", "1");
        // Integer.MAX_VALUE gives a page_size of 2147483647, so page 1 is asked to hold every
        // certificate at once.
        params.put("page_size", Integer.MAX_VALUE + "");
        params.put("factory_type", Constant.factory_type);
        params.put("platform_id", Constant.PLATFORM_ID);
        EasyHttp.get("api/certs")
                .params(params)
                .execute(String.class)
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String o) {
                        super.onNext(o);
                        InstalledCertBean bean = new Gson().fromJson(o, InstalledCertBean.class);
                        List<H5CertBean> dataSource = new ArrayList<>();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            InstalledCertBean.DataBean dataBean = bean.getData().get(i);
                            // The title field serves as the subject DN for the local lookup, and
                            // each match becomes one entry holding cert_name and title.
                            if (CFCAUtil.getInstance().getCertBySubjectDn(dataBean.getTitle()) != null){ //有对应的本地证书
                                dataSource.add(new H5CertBean(dataBean.getCert_name(), dataBean.getTitle()));
                            }
                        }
                        String certList = new Gson().toJson(dataSource);
                        Logger.e("保存证书信息: " + certList);
                        UserUtils.setCertList(certList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure UserUtils.setCertList is not called, so any list stored
                        // earlier stays in place.
                        e.printStackTrace();
                    }
                });
    }
}
