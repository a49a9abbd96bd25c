/*
 * Binder base class for IDidAidlInterface implementations; defaultCode is 0.
 */
package did;

import android.os.Binder;

public abstract class BinderStub extends Binder implements IDidAidlInterface {
    public static final int defaultCode = 0;
}
