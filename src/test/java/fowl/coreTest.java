/*
 * Tests core: main's printing is captured by rebinding Clojure's output for this thread, and
 * equals, toString and clone are checked against Object's defaults.
 */
package fowl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringWriter;
import org.junit.Test;

public class coreTest {
    @Test
    public void mainPrintsItsArgumentsOnOneLine() {
        StringWriter out = new StringWriter();
        // Thread-local rebinding of *out* sends main's printing into the writer.
        Var.pushThreadBindings(RT.map(RT.OUT, out));
        try {
            core.main(new String[] {"hello", "fowl"});
        } finally {
            // Popping in finally keeps a failing main from leaking the binding.
            Var.popThreadBindings();
        }
        assertEquals("hello fowl" + System.lineSeparator(), out.toString());
    }

    @Test
    public void objectMethodsFallBackToObjectsOwn() {
        core one = new core();
        assertTrue(one.equals(one));
        assertFalse(one.equals(new core()));
        assertTrue(one.toString().startsWith("fowl.core@"));
        assertThrows(CloneNotSupportedException.class, one::clone);
    }
}
