/*
 * Robolectric tests that walk each nested R class by reflection and check every constant against
 * the app's resource table. The shared driver eachId checks each constant's resource type and
 * entry name, then hands the name and id to a loader lambda that each test supplies for its
 * resource type.
 */
package com.branefen.resapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import java.lang.reflect.Field;
import java.util.function.ObjIntConsumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every constant of R is found in target/resapk.apk under its own type and name, and loads as that type. */
@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /**
     * Reads each public static int field with getInt(null) and expects the class's simple name to
     * be the resource type, so R.string constants must resolve to type "string". The non-empty
     * check makes a class with no fields fail instead of passing with nothing checked.
     */
    private void eachId(Class<?> type, ObjIntConsumer<String> load) throws IllegalAccessException {
        Field[] fields = type.getFields();
        assertTrue(fields.length > 0);
        for (Field field : fields) {
            int id = field.getInt(null);
            assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
            assertEquals(field.getName(), resources.getResourceEntryName(id));
            load.accept(field.getName(), id);
        }
    }

    @Test
    public void anims() throws Exception {
        eachId(R.anim.class, (name, id) -> assertNotNull(AnimationUtils.loadAnimation(context, id)));
    }

    @Test
    public void colors() throws Exception {
        // No assertion here: getColor throws Resources.NotFoundException when the id does not
        // resolve, which fails the test.
        eachId(R.color.class, (name, id) -> resources.getColor(id, null));
    }

    @Test
    public void dimens() throws Exception {
        // The dimension must be strictly positive, so a dimen defined as zero fails.
        eachId(R.dimen.class, (name, id) -> assertTrue(name, resources.getDimension(id) > 0));
    }

    @Test
    public void drawables() throws Exception {
        eachId(R.drawable.class, (name, id) -> assertNotNull(name, resources.getDrawable(id, null)));
    }

    @Test
    public void ids() throws Exception {
        // The reverse lookup by name within the app's own package must return the same id.
        eachId(R.id.class, (name, id) -> assertEquals(id, resources.getIdentifier(name, "id", context.getPackageName())));
    }

    @Test
    public void layouts() throws Exception {
        eachId(R.layout.class, (name, id) -> assertNotNull(name, LayoutInflater.from(context).inflate(id, null)));
    }

    @Test
    public void strings() throws Exception {
        // A string that resolves to "" fails, and the field name is the failure message.
        eachId(R.string.class, (name, id) -> assertFalse(name, resources.getString(id).isEmpty()));
    }

    @Test
    public void styles() throws Exception {
        eachId(R.style.class, (name, id) -> resources.newTheme().applyStyle(id, true));
    }
}
