package com.dranemex.transaction.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送Service，如果开发者的 Service 与 SDK 的 Service 有冲突，则可以用 Extends JCommonService
 * 来确保 SDK 功能不受影响。
 */
public class MyXService extends JCommonService {
}
