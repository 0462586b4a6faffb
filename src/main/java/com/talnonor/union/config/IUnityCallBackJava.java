/*
 * Single no-argument callback that implementations run when notified.
 */
package com.talnonor.union.config;

public interface IUnityCallBackJava {
    void onCallBack();
}
