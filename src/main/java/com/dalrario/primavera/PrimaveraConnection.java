/*
 * Logs in through Session.login over an RMI URL, using settings read from a caller-supplied string
 * map, and hands the session out through IConnect. getConnection delegates to getSession, which
 * builds the database descriptor via getDatabaseInstance and logs in only when the shared session
 * is missing or invalid. The session and the descriptor are static, so all instances share them.
 * The descriptor is built once from the map of whichever instance reaches it first, then reused by
 * every instance.
 */
package com.dalrario.primavera;

import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.util.Logger;
import com.primavera.ServerException;
import com.primavera.integration.client.ClientException;
import com.primavera.integration.client.RMIURL;
import com.primavera.integration.client.Session;
import com.primavera.integration.common.DatabaseInstance;
import com.primavera.integration.network.NetworkException;
import com.dalrario.db.model.util.SecurityDBUtils;
import com.dalrario.pm.connection.IConnect;

import java.util.Map;

public class PrimaveraConnection implements IConnect {

	public static final String DATABASE_ID = "databaseid";
	public static final String DATABASE_NAME = "databasename";
	public static final String DATABASE_IP = "databaseip";
	public static final String DATABASE_PORT = "databaseport";
	public static final String SERVER_IP = "serverip";
	public static final String SERVER_PORT = "serverport";
	public static final String DATBASE_USER = "databaseusername";
	public static final String DATABASE_PASSWORD = "databasepassword";
	public static final String DATABASE_URL = "databaseurl";
	
	/**
	 * Keys are the DATABASE_* and SERVER_* names above; a missing key reads back as null from the
	 * map.
	 */
	private Map<String, String> props = null;
	
	public static Session session = null;
	public static DatabaseInstance dbInstance = null;
	
	public PrimaveraConnection(Map props){
		this.props = props;
	}
	
	public Object getConnection(){
		return getSession();
	}
	
	// Logs in again when there is no session yet or the shared one is no longer valid
	private synchronized Session getSession() {
		try {
			if (session == null
					|| (session != null && !session.isValid())) {
				// SERVER_PORT must parse as an int; a missing or non-numeric value throws
				// NumberFormatException, which none of the catches below handle.
				session = Session.login(RMIURL.getRmiUrl(
						1,
						getProperty(SERVER_IP),
						Integer.parseInt(getProperty(SERVER_PORT))),
						getDatabaseInstance().getDatabaseId(),
						getProperty(DATBASE_USER),
						SecurityDBUtils.getDecreptedPassword(getProperty(DATABASE_PASSWORD)));
			}
		} catch (ServerException se) {
			// Each of the three login failures is logged and rethrown unchecked as
			// EHRuntimeException, so callers see one exception type.
			Logger.error("Problem while connecting to server"
					+ getProperty(DATABASE_IP), PrimaveraConnection.class, se);
			throw new EHRuntimeException(se);
		} catch (NetworkException ne) {
			Logger.error("Problem while connecting to Netwowrk"
					+ getProperty(DATABASE_IP), PrimaveraConnection.class, ne);
			throw new EHRuntimeException(ne);
		} catch (ClientException ce) {
			Logger.error("Problem while connecting as client"
					+ getProperty(DATABASE_IP), PrimaveraConnection.class, ce);
			throw new EHRuntimeException(ce);
		}
		return session;
	}

	private synchronized DatabaseInstance getDatabaseInstance() {
		if (dbInstance == null) {
			dbInstance = new DatabaseInstance(
					getProperty(DATABASE_ID),
					getProperty(DATABASE_NAME),
					getProperty(DATABASE_URL)+"://"+getProperty(DATABASE_IP)+":"+getProperty(DATABASE_PORT)+";database="+getProperty(DATABASE_NAME)+";");
		}
		return dbInstance;
	}

	private String getProperty(String key){
		return props.get(key);
	}
}
