package garranor.ejb.impl;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Draws the next number of a database sequence by running the statement it is given on the
 * server's DataSource.
 */
public class SequenceGeneratorBean extends BaseSessionBean {

	public int getNextNumber(String sequenceName, String getSequenceNumberStmt)
		throws ServiceUnavailableException {
		try {
			DataSource ds = (DataSource) new InitialContext().lookup("java:comp/env/GarraNorDS");
			Connection con = ds.getConnection();
			try {
				ResultSet rs = con.createStatement().executeQuery(getSequenceNumberStmt);
				rs.next();
				return rs.getInt(1);
			} finally {
				con.close();
			}
		} catch (Exception e) {
			throw new ServiceUnavailableException("Sequence " + sequenceName + ": " + e.getMessage());
		}
	}
}
