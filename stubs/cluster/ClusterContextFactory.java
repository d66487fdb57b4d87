package cluster;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.apache.openejb.client.RemoteInitialContextFactory;

/**
 * STAND-IN for an application-server cluster's shared naming tree, which OpenEJB does not have:
 * each OpenEJB server answers only for its own names. A name ending in "_N" is looked up on stock
 * server N (ejbd://localhost:4200+N), any other name at java.naming.provider.url; openejb-client
 * does the lookups themselves, with one client context per server.
 */
public class ClusterContextFactory implements InitialContextFactory {

	private static final Pattern SERVER_ID = Pattern.compile("_(\\d+)$");

	public Context getInitialContext(final Hashtable environment) throws NamingException {
		final HashMap delegates = new HashMap();
		return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Context.class},
			new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					String url = (String) environment.get(Context.PROVIDER_URL);
					if (method.getName().equals("lookup")) {
						Matcher m = SERVER_ID.matcher(args[0].toString());
						if (m.find())
							url = "ejbd://localhost:" + (4200 + Integer.parseInt(m.group(1)));
					}
					Context delegate = (Context) delegates.get(url);
					if (delegate == null) {
						Hashtable env = new Hashtable(environment);
						env.put(Context.PROVIDER_URL, url);
						delegate = new RemoteInitialContextFactory().getInitialContext(env);
						delegates.put(url, delegate);
					}
					try {
						return method.invoke(delegate, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
			});
	}
}
