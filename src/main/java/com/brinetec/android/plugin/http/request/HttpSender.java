/*
 * Sends one HTTP request with Apache HttpClient and returns the response body as a string. Callers
 * set the url, method, params, file parts, timeouts and user agent through setters, then call
 * send, which picks a form POST, a multipart upload or a GET and passes it to executeRequest. Each
 * execution builds a fresh client, but the cookie store field carries over between calls, so
 * reusing one instance keeps the server session. After each response the matching JSESSIONID
 * cookie is copied into sessionId and ConfigStore, and syncCookies can push it into the WebView
 * cookie manager.
 */
package com.brinetec.android.plugin.http.request;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brinetec.android.plugin.core.ConfigStore;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class HttpSender {
	private String charset = "UTF-8";
	/**
	 * Compared case-insensitively in send: "post" gives a url-encoded form, "upload" a multipart
	 * body, and any other value, null included, a GET.
	 */
	private String method = "post";
	private String url;
	/**
	 * Holds NameValuePair items, used as form fields for post and as text parts for upload.
	 */
	private List params;
	/**
	 * Part names (String) mapped to File values; read only by upload.
	 */
	private Map fileParams;
	/**
	 * Timeouts are in seconds and multiplied by 1000 in executeRequest, so 120 becomes 120000 ms.
	 */
	private int connectTimeout = 10;
	private int socketTimeout = 120;
	private String sessionId;
	private String userAgent;
	private int statusCode;
	private CookieStore cookieStore;

	/**
	 * Builds a new client per call with the configured timeouts, redirects, HTTP/1.1, charset and
	 * http/https schemes, runs the request, records the session cookie, and returns the body for
	 * status 200 or null otherwise.
	 */
	private String executeRequest(HttpUriRequest request) {

		try {
			SSLSocketFactory localSSLSocketFactory = SSLSocketFactory
					.getSocketFactory();
			localSSLSocketFactory
					.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams localHttpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(localHttpParams,
					this.connectTimeout * 1000);

			HttpConnectionParams.setSoTimeout(localHttpParams,
					this.socketTimeout * 1000);
			HttpConnectionParams.setSocketBufferSize(localHttpParams, 8192);

			HttpClientParams.setRedirecting(localHttpParams, true);

			if (this.userAgent != null) {
				HttpProtocolParams.setUserAgent(localHttpParams,
						this.userAgent);
			}
			HttpProtocolParams.setVersion(localHttpParams,
					HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(localHttpParams,
					this.charset);

			SchemeRegistry localSchemeRegistry = new SchemeRegistry();
			localSchemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			localSchemeRegistry.register(new Scheme("https",
					localSSLSocketFactory, 443));

			ClientConnectionManager localClientConnectionManager = new ThreadSafeClientConnManager(
					localHttpParams, localSchemeRegistry);

			DefaultHttpClient client = new DefaultHttpClient(
					localClientConnectionManager, localHttpParams);

			// Reusing the earlier store sends cookies from previous responses, which keeps the
			// session across calls.
			if (this.cookieStore != null) {
				client.setCookieStore(this.cookieStore);
			}
			// Afterwards the client's store is read back into the field so cookies set by this
			// response, redirects included, are kept for the next call.
			HttpResponse response = client.execute(request);

			// 将服务器session置入全局变量中
			this.cookieStore = client.getCookieStore();
			if (this.cookieStore != null) {
				List cookies = this.cookieStore.getCookies();
				if (!cookies.isEmpty()) {
					for (Iterator it = cookies.iterator(); it.hasNext();) {
						Cookie cookie = (Cookie) it.next();
						if (("JSESSIONID").equalsIgnoreCase(cookie.getName())
								&& this.url.contains(cookie.getDomain())) {
							this.sessionId = cookie.getValue();
							ConfigStore.setSessionId(this.sessionId);
							break;
						}
					}
				}
			}

			this.statusCode = response.getStatusLine().getStatusCode();
			// Any other status returns null, so callers use getStatusCode to tell failures apart.
			if (this.statusCode == 200) {
				String content = EntityUtils.toString(response.getEntity());
				return content;
			} else {
				return null;
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	/**
	 * Each string param becomes a text part in the configured charset, and each fileParams entry a
	 * file part named by its key; keys must be Strings and values Files, or the casts fail.
	 */
	private String uploadFile() throws UnsupportedEncodingException {
		String content = null;

		HttpPost request = new HttpPost(this.url);
		MultipartEntity requestEntity = new MultipartEntity();
		// 为请求对象添加上传参数
		if ((this.params != null) && (!this.params.isEmpty()))
			for (Iterator it = this.params.iterator(); it.hasNext();) {
				NameValuePair nvp = (NameValuePair) it.next();
				StringBody param = new StringBody(nvp.getValue(),
						Charset.forName(this.charset));
				requestEntity.addPart(nvp.getName(), param);
			}

		if ((this.fileParams != null) && (!this.fileParams.isEmpty())) {
			for (Iterator it = this.fileParams.entrySet().iterator(); it
					.hasNext();) {
				Map.Entry fileParam = (Map.Entry) it.next();
				FileBody param = new FileBody(
						(File) fileParam.getValue());
				requestEntity.addPart((String) fileParam.getKey(), param);
			}

		}

		request.setEntity(requestEntity);
		content = executeRequest(request);
		return content;
	}

	/**
	 * Failures, checked ones included, leave through rethrowUnchecked unwrapped, so callers see
	 * the original exception type.
	 */
	public final String send() {
		try {
			String content = null;
			if ("post".equalsIgnoreCase(this.method)) {
				HttpPost request = new HttpPost(this.url);
				request.setEntity(new UrlEncodedFormEntity(this.params,
						this.charset));
				content = executeRequest(request);
			} else if ("upload".equalsIgnoreCase(this.method)) {
				content = uploadFile();
			} else {
				content = executeRequest(new HttpGet(this.url));
			}

			return content;
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

	public final void setSocketTimeout(int timeout) {
		this.socketTimeout = timeout;
	}

	/**
	 * createInstance must run before CookieSyncManager.getInstance, which otherwise throws; the
	 * cookie is set for the url and then flushed with sync.
	 */
	public final void syncCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(this.url, "JSESSIONID=" + this.sessionId);
		CookieSyncManager.getInstance().sync();
	}

	public final void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public final void setParams(List params) {
		this.params = params;
	}

	public final void setFileParams(Map fileParams) {
		this.fileParams = fileParams;
	}

	public final CookieStore getCookieStore() {
		return this.cookieStore;
	}

	public final void setCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void resetConnectTimeout() {
		this.connectTimeout = 10;
	}

	public final int getStatusCode() {
		return this.statusCode;
	}

	public final void setMethod(String method) {
		this.method = method;
	}

	// 原样抛出异常，无需声明受检异常
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked Throwable escape without a throws clause; the
		// return type only allows writing throw rethrowUnchecked(t), since the method never
		// returns normally.
		throw (T) thrown;
	}
}
