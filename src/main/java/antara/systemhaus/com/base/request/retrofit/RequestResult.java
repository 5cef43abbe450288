/*
 * Gson fills the private result field by reflection; no setter needed.
 */
package antara.systemhaus.com.base.request.retrofit;

/**
 * The server's reply envelope: {"result": ...}.
 */
public class RequestResult<T> {

    private T result;

    public T getResult() {
        return result;
    }
}
