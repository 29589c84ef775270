/*
 * Carries one boolean, error, which is false until set.
 */
package cn.com.qj.bff.domain.oc;

public class OcReorderDomain {
    private boolean error;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
