/* Stand-in for Oracle's Primavera P6 Integration API, which no registry serves: in-memory, called members only. */
package com.primavera.integration.client;

import com.primavera.ServerException;
import com.primavera.integration.network.NetworkException;

/**
 * A user's session with the server. The stand-in runs in-process, like the API's local mode: login
 * keeps the URL and opens no connection, and every session works on the same in-memory database.
 */
public class Session {

	private final String url;
	private boolean batchFailOnFirst;

	private Session(String url) {
		this.url = url;
	}

	/**
	 * Refuses an empty user name or password.
	 */
	public static Session login(String url, String databaseId, String userName, String password)
			throws ServerException, NetworkException, ClientException {
		// Any non-empty pair passes; the real server checks credentials against its users.
		if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
			throw new ClientException("Login to " + url + " needs a user name and a password");
		}
		return new Session(url);
	}

	public boolean isValid() {
		return true;
	}

	public EnterpriseLoadManager getEnterpriseLoadManager() {
		return new EnterpriseLoadManager();
	}

	public GlobalObjectManager getGlobalObjectManager() {
		return new GlobalObjectManager();
	}

	/**
	 * When set, a batch call with a missing object writes nothing.
	 */
	public void setBatchFailOnFirstFlag(boolean batchFailOnFirst) {
		this.batchFailOnFirst = batchFailOnFirst;
	}

	public boolean getBatchFailOnFirstFlag() {
		return batchFailOnFirst;
	}
}
