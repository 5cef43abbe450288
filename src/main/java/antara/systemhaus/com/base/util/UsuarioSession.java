/*
 * Eager singleton: the one instance exists from class load, and logIn writes both fields together.
 */
package antara.systemhaus.com.base.util;

/**
 * The logged-in user, shared by all screens: set at login, emptied by logOut().
 */
public class UsuarioSession {

    private static final UsuarioSession INSTANCE = new UsuarioSession();

    private String userName;
    /**
     * Boxed so it can be null while nobody is logged in.
     */
    private Integer cdEmpresaLogada;

    public static UsuarioSession getInstance() {
        return INSTANCE;
    }

    public void logIn(String userName, Integer cdEmpresaLogada) {
        this.userName = userName;
        this.cdEmpresaLogada = cdEmpresaLogada;
    }

    public void logOut() {
        // Delegating to logIn clears both fields in one step.
        logIn(null, null);
    }

    public String getUserName() {
        return userName;
    }

    public Integer getCdEmpresaLogada() {
        return cdEmpresaLogada;
    }
}
