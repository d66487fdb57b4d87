/*
 * Local EJB home that creates SequenceGeneratorLocal objects; create declares only CreateException
 * because local calls raise no RemoteException.
 */
package garranor.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface SequenceGeneratorLocalHome
	extends EJBLocalHome
{
	public static final String COMP_NAME="java:comp/env/ejb/test/SequenceGeneratorLocal";
	public static final String JNDI_NAME="test/SequenceGeneratorLocal";
	
    public SequenceGeneratorLocal create() throws CreateException;
}
