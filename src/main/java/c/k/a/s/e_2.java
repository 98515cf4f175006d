/*
 * Wraps one UCropView, kept in a final public field, behind an interface.
 */
package c.k.a.s;

import com.yalantis.ucrop.view.UCropView;

public class e_2 implements c.k.a.o.d_2 {
    public final UCropView a;

    public e_2(UCropView UCropView) {
        a = UCropView;
    }
}
