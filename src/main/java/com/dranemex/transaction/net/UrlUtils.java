/*
 * String constants for the app's network endpoints and web pages. Entries without a scheme are
 * paths with no leading slash, and BASE_URL ends with one, so joining BASE_URL and LOGIN gives
 * BASE_URL followed directly by api/user/login. Entries that start with https are complete
 * addresses, mostly pages that repeat the WEB_BASE_URL prefix in full instead of building on it,
 * so a host change must edit each of them.
 */
package com.dranemex.transaction.net;

public class UrlUtils
{
    /**
     * The trailing slash lets the relative paths below be appended without adding a separator.
     */
    public static final String BASE_URL = "https://certapp.example/cert/";
    public static final String WEB_BASE_URL = "https://ggzy.yibin.gov.cn/sjapp/";
    public static final String NET_WORK_URL = "";

    //联网接口
    public static final String LOGIN = "api/user/login";




    /**
     * CERT_DETAIL is api/cert alone, the shared prefix of the reload, PIN-change and download
     * paths.
     */
    public static final String SCAN_SUBMIT = "api/user/scan/response";
    public static final String SMS_SEND = "api/sms";
    public static final String SMS_CHECK = "api/sms/check";
    public static final String RESET_PWD = "api/user/password/set";
    public static final String ADMIN_GRANT = "api/user/grantAdmin";
    public static final String CERT_RELOAD = "api/cert/reDownload";
    public static final String CHANGE_PIN = "api/cert/password/chg";
    public static final String CERT_DETAIL = "api/cert";

    /**
     * DOWNLOAD_CERT_BACK repeats DOWNLOAD_CERT's text plus /callback rather than being built from
     * it.
     */
    public static final String LOGIN_INIT = "api/user/login/init";
    public static final String DOWNLOAD_CERT = "api/cert/download";
    public static final String DOWNLOAD_CERT_BACK = "api/cert/download/callback";
    /**
     * Has no api/ segment, so after BASE_URL it resolves one level above the surrounding entries.
     */
    public static final String GET_SMS = "getYanZhengMa";

    /**
     * Profile, password and avatar changes, each a separate path under api/user.
     */
    public static final String MODIFY_USER_INFO = "api/user/info/chg";
    public static final String MODIFY_USER_PWD = "api/user/password/reset";
    public static final String MODIFY_USER_AVATAR = "api/user/avatar/chg";

    public static final String LOG_OUT = "api/user/logout";

    /**
     * Paired paths named for installed and uninstalled certificates; the PT_ pair below uses
     * different paths under the same naming.
     */
    public static final String AD_CERT_INSTALLED = "api/cert/certList";
    public static final String AD_CERT_UNINSTLL = "api/cert/orderList";
    public static final String CERT_UPDATE_INSTALLED = "api/updateCerts";
    public static final String CERT_UPDATE_UNINSTALL = "api/updateCertsOrder";

    public static final String PT_CERT_INSTALLED = "api/certs";
    public static final String PT_CERT_UNINSTLL = "api/cert/getOrderList";

    public static final String MESSAGE_LIST = "api/messages";
    public static final String MESSAGE_DETAIL = "api/message";
    public static final String MESSAGE__DEAL = "api/message/deal";

    /**
     * Complete page addresses on the BASE_URL host, both sending the same project_type query
     * value.
     */
    public static final String USERAGREEMENT_URL = "https://certapp.example/cert/common/user/protocol?project_type=YIBIN";
    public static final String PROBLEM_URL = "https://certapp.example/cert/common/faq?project_type=YIBIN";

    /**
     * SCAN_SUBMIT above is this path followed by /response.
     */
    public static final String SCAN = "api/user/scan";

    //authority userAdmin list
    public static final String ADMINORCOMPANY_LIST = "api/user/get/adminOrComList";

    //login_address
    public static final String LOGIN_URL = "https://ggzy.yibin.gov.cn/ggfwptwebapi/Token/service";

    /**
     * Plain names with no slash or api/ prefix; the last two differ only in their final word.
     */
    public static final String LOGIN_ZHANGHAO = "login";
    public static final String LOGIN_ZHUTI = "login_MobileCA_ZhuTi";
    public static final String LOGIN_ZHONGXIN = "login_MobileCA_ZhongXin";

    /**
     * Complete address outside WEB_BASE_URL, on another path of the same host.
     */
    public static final String expertService = "https://ggzy.yibin.gov.cn/yibin-weixin/loginAdd.html";

    /**
     * Home-screen pages; each of these through home_workTrends lies in WEB_BASE_URL's pages/index
     * folder.
     */
    public static final String home_notice = "https://ggzy.yibin.gov.cn/sjapp/pages/index/notice.html";
    public static final String home_miningRightsDeal = "https://ggzy.yibin.gov.cn/sjapp/pages/index/miningRightsDeal/miningRightsDeal.html";
    public static final String home_goverment_purchase = "https://ggzy.yibin.gov.cn/sjapp/pages/index/governmentProcurement/governmentProcurement.html";

    public static final String home_nationalCorp = "https://ggzy.yibin.gov.cn/sjapp/pages/index/nationalCorp/nationalCorp.html";

    public static final String home_landTransaction = "https://ggzy.yibin.gov.cn/sjapp/pages/index/landTransaction/landTransaction.html";
    public static final String home_nationalPropertyRight = "https://ggzy.yibin.gov.cn/sjapp/pages/index/nationalPropertyRight/nationalPropertyRight.html";
    public static final String home_contrysidePropertyRight = "https://ggzy.yibin.gov.cn/sjapp/pages/index/contrysidePropertyRight/contrysidePropertyRight.html";
    public static final String home_buildproject = "https://ggzy.yibin.gov.cn/sjapp/pages/index/engineering/building.html";
    public static final String home_workTrends = "https://ggzy.yibin.gov.cn/sjapp/pages/index/workTrends.html";

    public static final String home_common_supervise = "https://ggzy.yibin.gov.cn/yb-jdpt-web/phone/jrkb.html";

    /**
     * The query string is already percent-encoded, so it must be used unchanged; encoding it again
     * would alter the parameter.
     */
    public static final String home_kb_progra = "https://ggzy.yibin.gov.cn/Jyweb/SiteAppointmentList.aspx?type=%e7%bd%91%e4%b8%8a%e5%8a%9e%e4%ba%8b&subType=180010";

    public static final String home_others = "https://ggzy.yibin.gov.cn/sjapp/pages/index/others/others.html";

    /**
     * Not final, unlike its neighbours, so any code can reassign this address at runtime.
     */
    public static String home_search = "https://ggzy.yibin.gov.cn/sjapp/pages/index/indexSearch.html";

    public static final String home_download = "https://ggzy.yibin.gov.cn/sjapp/pages/index/fileDownload.html";

    /**
     * Like home_contactus, this page is served outside WEB_BASE_URL.
     */
    public static final String home_goverment_supervise = "https://ggzy.yibin.gov.cn/xjd/login.aspx";

    public static final String home_government_introduce = "https://ggzy.yibin.gov.cn/sjapp/pages/index/mechanismIntruduce.html";

    public static final String home_contactus = "https://ggzy.yibin.gov.cn/Jyweb/GYWMView.aspx?subtype=190";

    /**
     * The kpb_ pages share WEB_BASE_URL's pages/onlineKPB folder.
     */
    public static final String kpb_1 = "https://ggzy.yibin.gov.cn/sjapp/pages/onlineKPB/handOpen.html";
    public static final String kpb_2 = "https://ggzy.yibin.gov.cn/sjapp/pages/onlineKPB/onlineAnswerSearchList.html";
    public static final String kpb_3 = "https://ggzy.yibin.gov.cn/sjapp/pages/onlineKPB/duolunSearchList.html";

    /**
     * The network_ pages each sit in their own folder under WEB_BASE_URL's pages.
     */
    public static final String network_1 = "https://ggzy.yibin.gov.cn/sjapp/pages/purshPersonMGM/purshPersonMGM.html";
    public static final String network_2 = "https://ggzy.yibin.gov.cn/sjapp/pages/purchase/purchase.html";
    public static final String network_3 = "https://ggzy.yibin.gov.cn/sjapp/pages/TradingCenterManagement/TradingCenterManagement.html";
    public static final String network_4 = "https://ggzy.yibin.gov.cn/sjapp/pages/supplierMmanagement/supplierMmanagement.html";




    //ca日志
    public static final String CERT_LOG = "api/logs";
    /**
     * Singular log paths act on one entry, while CERT_LOG uses the plural; the count lives under
     * api/cert instead.
     */
    public static final String CERT_LOG_DEL = "api/log/del";
    public static final String CERT_LOG_DETAIL = "api/log";
    public static final String CERT_LOGS_NUM = "api/cert/log/num";

    /**
     * Under common/ rather than api/, the same segment the agreement and FAQ page addresses use.
     */
    public static final String APP_UPDATE = "common/edition/latest";
}
