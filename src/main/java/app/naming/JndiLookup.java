/*
 * Resolves a JNDI name with InitialContext.doLookup and returns the bound object's toString, or
 * null when the name is unbound, the result is null or the lookup fails; other naming errors are
 * logged first.
 */
package app.naming;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.tinylog.provider.InternalLogger;

public abstract class JndiLookup {

    public static String lookup(String name) {
        try {
            Object result = InitialContext.doLookup(name);
            if (result != null) {
                return result.toString();
            }
        } catch (NameNotFoundException e) {
            // an unbound name simply yields null
        } catch (NamingException e) {
            InternalLogger.a("Failed to look up \"" + name + "\"", e);
        }

        return null;
    }

}
