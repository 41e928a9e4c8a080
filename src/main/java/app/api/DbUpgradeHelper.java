/*
 * Opens the greenDAO database through DaoMaster.OpenHelper; on a schema version change it runs the
 * parent's upgrade, then logs both versions.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import com.renlabex.old.model.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DbUpgradeHelper extends DaoMaster.OpenHelper  {

    public DbUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Logged only after the parent's upgrade returns without throwing.
        Log.d("mKiddo", "DB_OLD_VERSION : " + oldVersion + ", DB_NEW_VERSION : " + newVersion);
    }
}
