/*
 * Looks up classpath resources relative to the Main class and returns them as a URL, a URI or a
 * stream.
 */
package com.elvilin.sun.util;

import com.elvilin.sun.Main;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class UrlUtils {
    /**
     * 获得资源路径
     */
    public static URL getRootUrl(String path) {
        // A relative path resolves inside Main's package, so res/ok.png means
        // com/elvilin/sun/res/ok.png.
        return Main.class.getResource(path);
    }

    /**
     * 获得资源Uri
     */
    public static URI getRootUri(String path) {
        URI uri = null;
        try {
            uri = Main.class.getResource(path).toURI();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return uri;
    }

    public static InputStream loadFile(String path) {
        return Main.class.getResourceAsStream(path);
    }

}
