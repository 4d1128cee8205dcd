/*
 * Routes equals, toString, hashCode, clone and main to Clojure functions in the fowl.core
 * namespace, which the static initializer loads when the class initializes. Each method reads its
 * var, calls the function if the var is bound, and otherwise falls back to Object's behaviour.
 */
package fowl;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class core {
    private static final Var mainVar = Var.internPrivate("fowl.core", "-main");
    private static final Var equalsVar = Var.internPrivate("fowl.core", "-equals");
    private static final Var toStringVar = Var.internPrivate("fowl.core", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("fowl.core", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("fowl.core", "-clone");

    static {
        // Loading must finish before any var is read; a load failure propagates and class
        // initialization fails.
        try {
            Util.loadWithClass("/fowl/core", core.class);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean equals(Object obj) {
        IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
        // The function must return a Boolean, or the cast throws ClassCastException.
        if (f != null) return (Boolean) f.invoke(this, obj);
        return super.equals(obj);
    }

    public String toString() {
        IFn f = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
        if (f != null) return (String) f.invoke(this);
        return super.toString();
    }

    public int hashCode() {
        IFn f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
        // Any Number is accepted and narrowed, so a Long 4294967297 yields 1.
        if (f != null) return ((Number) f.invoke(this)).intValue();
        return super.hashCode();
    }

    public Object clone() {
        try {
            // The try covers super.clone's checked CloneNotSupportedException, which rethrow
            // passes on unchanged.
            IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
            if (f != null) return f.invoke(this);
            return super.clone();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void main(String[] args) {
        IFn f = (IFn) (mainVar.isBound() ? mainVar.get() : null);
        // Each string becomes a separate argument to the function.
        if (f != null) f.applyTo(RT.seq(args));
        else throw new UnsupportedOperationException("fowl.core/-main not defined");
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at runtime.
        throw (T) thrown;
    }
}
