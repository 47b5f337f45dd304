/*
 * Checks Primavera logins: the factory connection built from stored configuration, its cached
 * session, refusal of an empty user name, and the helper that logs in with fixed constants.
 */
package com.dalrario.primavera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalrario.pm.PMConstants;
import com.dalrario.pm.connection.PMConnectionFactory;
import com.dalrario.stas.config.GenericConfigurationManager;
import com.enterprisehorizons.exception.EHRuntimeException;
import com.primavera.integration.client.ClientException;
import com.primavera.integration.client.Session;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConnectionTest {

	private static Map settings() {
		return GenericConfigurationManager.getInstance().getConfigMapByConfigType(PMConstants.MANAGE_CONFIG_TYPE);
	}

	@Test
	void logsInFromSettingsAndKeepsTheSession() {
		Object session = PMConnectionFactory.getPMConnection(PMConstants.PRIMAVERA_CONNECTION, settings()).getConnection();
		assertTrue(session instanceof Session);
		// A second factory lookup returns the very same Session object.
		assertSame(session, PMConnectionFactory.getPMConnection(PMConstants.PRIMAVERA_CONNECTION, settings())
				.getConnection());
	}

	@Test
	void loginWithAnEmptyUserNameIsRefused() {
		// Copies the shared settings so the blank user stays local to this test. The static
		// session is cleared before the call to force a new login attempt, and again afterwards so
		// that no state is left behind.
		Map<String, String> settings = new HashMap<String, String>(settings());
		settings.put(PrimaveraConnection.DATBASE_USER, "");
		PrimaveraConnection.session = null;
		try {
			EHRuntimeException e = assertThrows(EHRuntimeException.class,
					() -> PMConnectionFactory.getPMConnection(PMConstants.PRIMAVERA_CONNECTION, settings).getConnection());
			// The login failure arrives as EHRuntimeException with the client's ClientException as
			// its cause.
			assertTrue(e.getCause() instanceof ClientException);
		}
		finally {
			PrimaveraConnection.session = null;
		}
	}

	@Test
	void logsInWithTheFixedConstants() {
		// main logs in and stores the session in the static field that getSession returns.
		PrimaveraConnectionUtils.main(new String[0]);
		assertNotNull(PrimaveraConnectionUtils.session);
		assertSame(PrimaveraConnectionUtils.session, PrimaveraConnectionUtils.getSession());
		assertNotNull(PrimaveraConnectionUtils.getEnterpriseLoadManager());
		assertEquals(PrimaveraConstants.PRIMAVERA_DB_ID, PrimaveraConnectionUtils.getDatabaseInstance().getDatabaseId());
	}
}
