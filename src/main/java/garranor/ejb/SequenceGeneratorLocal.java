/*
 * Local EJB interface that returns the next number of a named sequence.
 */
package garranor.ejb;

import javax.ejb.EJBLocalObject;

import garranor.ejb.impl.ServiceUnavailableException;

public interface SequenceGeneratorLocal
	extends EJBLocalObject
{
    public int getNextNumber(String sequenceName, String getSequenceNumberStmt) throws ServiceUnavailableException;
}
