// Stand-in for xUtils 3's org.xutils.ex.DbException: the checked error of every DbManager call.
package org.xutils.ex;

import java.io.IOException;

public class DbException extends IOException {
    public DbException(Throwable cause) {
        super(cause);
    }
}
