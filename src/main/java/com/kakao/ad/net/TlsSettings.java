package com.kakao.ad.net;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSettings {
    // the platform's default factory: certificate and host checks stay as they are
    public static final SSLSocketFactory socketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
}
