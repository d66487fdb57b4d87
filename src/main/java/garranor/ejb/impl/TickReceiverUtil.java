package garranor.ejb.impl;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import garranor.ejb.TickReceiverHome;

public class TickReceiverUtil {

    /**
     * Filled on first getHome call and reused afterwards.
     */
    static Class tickReceiverHomeClass;

    public static TickReceiverHome getHome()
        throws NamingException
    {
        InitialContext initialContext = new InitialContext();
        try {
            Object objRef = initialContext.lookup("ejb/garranor/TickReceiver");
            // narrow is needed because a lookup over RMI-IIOP can return a generic stub that a
            // plain cast would reject.
            return (TickReceiverHome)PortableRemoteObject.narrow(objRef, (tickReceiverHomeClass == null) ? tickReceiverHomeClass = classForName("garranor.ejb.TickReceiverHome") : tickReceiverHomeClass);
        } finally {
            // Closed in finally so the context is released even when lookup or narrow throws.
            initialContext.close();
        }
    }

    /**
     * Uses caller-supplied JNDI properties instead of the defaults.
     */
    public static TickReceiverHome getHome(Hashtable environment)
        throws NamingException
    {
        InitialContext initialContext = new InitialContext(environment);
        try {
            Object objRef = initialContext.lookup("ejb/garranor/TickReceiver");
            return (TickReceiverHome)PortableRemoteObject.narrow(objRef, (tickReceiverHomeClass == null) ? tickReceiverHomeClass = classForName("garranor.ejb.TickReceiverHome") : tickReceiverHomeClass);
        } finally {
            initialContext.close();
        }
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error so callers need not handle a checked ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
