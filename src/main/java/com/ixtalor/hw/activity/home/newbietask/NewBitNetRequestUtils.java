/*
 * Holds one shared instance that is created lazily on the first getInstance call. The class has no
 * other state or behaviour.
 */
package com.ixtalor.hw.activity.home.newbietask;

public class  NewBitNetRequestUtils {
    private static NewBitNetRequestUtils netRequestUtils;

    public static NewBitNetRequestUtils getInstance(){
        if(netRequestUtils==null){
            netRequestUtils=new NewBitNetRequestUtils();
        }
        return netRequestUtils;
    }



}
