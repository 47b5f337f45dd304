/*
 * Static counterpart of PrimaveraConnection that logs in with the fixed values from
 * PrimaveraConstants instead of a property map. getSession builds the database descriptor once,
 * then logs in again only when the cached session is null or invalid. getEnterpriseLoadManager
 * hands out a load manager taken from that session. The static session here is separate from the
 * one held by PrimaveraConnection, so the two classes log in independently.
 */
package com.dalrario.primavera;

import com.enterprisehorizons.exception.EHRuntimeException;
import com.enterprisehorizons.util.Logger;
import com.primavera.ServerException;
import com.primavera.integration.client.ClientException;
import com.primavera.integration.client.EnterpriseLoadManager;
import com.primavera.integration.client.RMIURL;
import com.primavera.integration.client.Session;
import com.primavera.integration.common.DatabaseInstance;
import com.primavera.integration.network.NetworkException;

public class PrimaveraConnectionUtils implements PrimaveraConstants{
	
	public static Session session = null;
	public static DatabaseInstance dbInstance = null;
	public static EnterpriseLoadManager enterpriseLoadManager = null;
	
	/**
	 * @return the enterpriseLoadManager, or the session's one when none is set
	 */
	public static EnterpriseLoadManager getEnterpriseLoadManager() {
		// The session's manager is returned but not stored, so while the field stays null each
		// call goes through getSession.
		if (enterpriseLoadManager == null) {
			return getSession().getEnterpriseLoadManager();
		}
		return enterpriseLoadManager;
	}

	/**
	 * Logs in again when there is no session yet or the shared one is no longer valid; synchronized,
	 * so concurrent first calls log in once.
	 */
	public static synchronized Session getSession() {
		// The || short-circuits, so isValid is only called on a non-null session.
		if (session == null || !session.isValid()) {
			try {
				session = Session.login(RMIURL.getRmiUrl(
						1, 
						PRIMAVERA_SERVER_IP,
						PRIMAVERA_SERVER_PORT),
						getDatabaseInstance().getDatabaseId(), 
						PRIMAVERA_SERVER_USER, 
						PRIMAVERA_SERVER_PASSWORD);
			} catch (ServerException se) {
				Logger.error(
						"Problem while connecting to server"+ PRIMAVERA_SERVER_IP,
						PrimaveraConnectionUtils.class, 
						se);
				throw new EHRuntimeException(se);
			} catch (NetworkException ne) {
				Logger.error(
						"Problem while connecting to Netwowrk" + PRIMAVERA_SERVER_IP,
						PrimaveraConnectionUtils.class, 
						ne);
				throw new EHRuntimeException(ne);
			} catch (ClientException ce) {
				Logger.error(
						"Problem while connecting as client" + PRIMAVERA_SERVER_IP,
						PrimaveraConnectionUtils.class, 
						ce);
				throw new EHRuntimeException(ce);
			}
		}
		return session;
	}

	public static DatabaseInstance getDatabaseInstance() {
		if (dbInstance == null) {
			// Built once and never rebuilt, even when a later login fails.
			dbInstance = new DatabaseInstance(
					PRIMAVERA_DB_ID,
					PRIMAVERA_DB_NAME, 
					"jdbc:sqlserver://"
							+ PRIMAVERA_DATABASE_IP + ":"
							+ PRIMAVERA_DB_PORT + ";database="
							+ PRIMAVERA_DB_NAME + ";");
		}
		return dbInstance;
	}
	
	
	/**
	 * Smoke test: builds the descriptor, then logs in once; any login failure ends the run with
	 * EHRuntimeException.
	 */
	public static void main(String[] args){
		getDatabaseInstance();
		getSession();
	}
}
