/*
 * Looks up the TickReceiver EJB home by a fixed JNDI name and narrows it for RMI-IIOP, using
 * either the default naming environment or caller-supplied properties.
 */
package garranor.ejb.impl;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import garranor.ejb.TickReceiverHome;

public class TickReceiverUtil {

    public static TickReceiverHome getHome()
        throws NamingException
    {
        InitialContext initialContext = new InitialContext();
        try {
            Object objRef = initialContext.lookup("ejb/garranor/TickReceiver");
            // narrow, not a plain cast, converts the looked-up stub to the home type.
            return (TickReceiverHome)PortableRemoteObject.narrow(objRef, TickReceiverHome.class);
        } finally {
            // Closing in finally releases the context even when lookup or narrow throws.
            initialContext.close();
        }
    }

    /**
     * Builds the context from the given properties instead of the defaults.
     */
    public static TickReceiverHome getHome(Hashtable environment)
        throws NamingException
    {
        InitialContext initialContext = new InitialContext(environment);
        try {
            Object objRef = initialContext.lookup("ejb/garranor/TickReceiver");
            return (TickReceiverHome)PortableRemoteObject.narrow(objRef, TickReceiverHome.class);
        } finally {
            initialContext.close();
        }
    }

}
