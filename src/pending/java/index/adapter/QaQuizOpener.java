/*
 * Action that ModuleAdapter.openResource passes to AccessGate.checkAccess. It opens the web detail
 * page for a QA or quiz ResBean, passing the bean's id as a string.
 */
package index.adapter;

import com.drabetro.zett.index.bean.ResBean;

import functions.Action;
import kotlin.Unit;
import registry.ListenerRegistry;

public final class QaQuizOpener implements Action {
    public QaQuizOpener(ModuleAdapter module, ResBean bean, int kind) {
        this.kind = kind;
        // Both branches store the same fields, so kind only matters in invoke.
        switch (kind) {
            case 0:
                this.module = module;
                this.bean = bean;
                break;
            default:
                this.module = module;
                this.bean = bean;
                break;
        }
    }

    @Override
    public Object invoke() {
        // Kind 0 opens url_qa_detail, and any other value, such as the 1 used for quizzes, opens
        // url_quiz_detail. Unit.INSTANCE is returned as the Kotlin-style function result.
        switch (this.kind) {
            case 0:
                ListenerRegistry.openWebPage(this.module.getContext(), "url_qa_detail",
                        null, String.valueOf(this.bean.getId()), 96, null);
                break;
            default:
                ListenerRegistry.openWebPage(this.module.getContext(), "url_quiz_detail",
                        null, String.valueOf(this.bean.getId()), 96, null);
                break;
        }
        return Unit.INSTANCE;
    }

    public final int kind;
    public final ModuleAdapter module;
    public final ResBean bean;
}
