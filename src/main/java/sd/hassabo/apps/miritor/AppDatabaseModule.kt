package sd.hassabo.apps.miritor

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.data.db.AppDatabase

object AppDatabaseModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val androidContext: Context = instance()
        // إنشاء نسخة واحدة فقط من قاعدة البيانات مع فحص مزدوج داخل القفل
        AppDatabase.INSTANCE ?: synchronized(AppDatabase.LOCK) {
            AppDatabase.INSTANCE ?: AppDatabase.buildDatabase(androidContext).also { AppDatabase.INSTANCE = it }
        }
    }
}
