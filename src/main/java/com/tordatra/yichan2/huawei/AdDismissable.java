/*
 * Contract for closing a shown ad; AdManager implements it.
 */
package com.tordatra.yichan2.huawei;

//接口界面消失事件
public interface AdDismissable {
    void dismiss();
}
