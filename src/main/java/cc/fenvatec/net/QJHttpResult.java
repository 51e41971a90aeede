/*
 * The common answer envelope: success means code 1; otherwise msg carries the reason.
 */
package cc.fenvatec.net;

public class QJHttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccessful() {
        return code == 1;
    }

    public T getData() {
        return data;
    }
}
