/*
 * Empty subclass of JPush's JCommonService, inheriting all its behaviour.
 */
package com.valnoza.ui.receive;

import cn.jpush.android.service.JCommonService;

public class JGPushService extends JCommonService {

}
