// Stand-in for AndroidVideoCache (com.danikula:videocache, not served here): a plain stand-in that
// proxies and caches nothing; getProxyUrl gives back the URL it is given. Not the real library.
package com.danikula.videocache;

import android.content.Context;

/** The video cache proxy; here the player reads every URL directly. */
public class HttpProxyCacheServer {

  public HttpProxyCacheServer(Context context) {
  }

  /** The URL the player should open for url: url itself. */
  public String getProxyUrl(String url) {
    return url;
  }
}
