/*
 * Checks under Robolectric that a saved Code appears in the list the connector returns, and that a
 * Code built from a saved id reads the same value and saves as an update. It also checks that a
 * Code built from an id with no row starts with a null value and saves as a new row.
 */
package es.obvelia.satis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CodeTest {
    DataBaseConnector db;

    @Before
    public void openDatabase() {
        // Resets the static field _the to null before each test, so nothing held in it by an
        // earlier test carries over.
        ReflectionHelpers.setStaticField(DataBaseConnector.class, "_the", null);
        db = new DataBaseConnector(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSavedCodeIsListedLoadedByIdAndUpdatedWhenSavedAgain() {
        Code saved = new Code("ABC");
        saved.save();
        assertEquals("ABC", db.getCode().get(0).getCode());

        Code loaded = new Code(saved.getId());
        assertEquals("ABC", loaded.getCode());
        loaded.setCode("DEF");
        loaded.save();

        List<Code> codes = db.getCode();
        assertEquals(1, codes.size());
        assertEquals("DEF", codes.get(0).getCode());
        assertEquals(saved.getId(), codes.get(0).getId());
    }

    @Test
    public void anUnknownIdGivesANewCodeWhoseSaveInserts() {
        new Code("ABC").save();
        Code unknown = new Code(42);
        assertNull(unknown.getCode());

        unknown.setCode("XYZ");
        unknown.save();

        List<Code> codes = db.getCode();
        assertEquals(2, codes.size());
        // The list comes back in the order the codes were saved.
        assertEquals("ABC", codes.get(0).getCode());
        assertEquals("XYZ", codes.get(1).getCode());
    }
}
