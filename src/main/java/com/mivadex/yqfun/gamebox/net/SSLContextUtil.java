package com.mivadex.yqfun.gamebox.net;

import javax.net.ssl.SSLContext;

public class SSLContextUtil {

    /**
     * A TLS context with the default key and trust managers, or null where none can be made.
     */
    public static SSLContext getDefaultSSLContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
