package com.velmenex.asproject.wutonglogics.businessandfunction.push.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 通过继承JCommonService类,由sdk完成整个通讯过程
 * <p>
 * Service服务
 */
public class JPushService extends JCommonService {
}
