/*
 * JUnit 4 tests for the call recorder's utility classes. Each method builds its own objects,
 * drives them through public fields and calls, and checks results with asserts, so no test depends
 * on another or on run order. The nested Call class is shared only by the encoder test, which
 * registers an encoder for that exact class. The file-lock test works in a fresh temporary
 * directory, so paths never collide between runs.
 */
package com.lornerex.autocallrecorder.calls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;

public class UtilPlainTest {

    @Test
    public void longKeyedSparseMapKeepsKeysSortedThroughGrowthAndCopies() {
        LongKeyedSparseMap<Long> map = new LongKeyedSparseMap<>();
        // Keys go in unsorted; the toString check below shows the map keeps them in ascending
        // order.
        for (long key : new long[]{30, 10, 20, 50, 40}) {
            map.put(key, key * 10);
        }
        // Putting an existing key replaces its value in place, so the size stays at 5.
        map.put(20, 7L);
        assertEquals("{10=100, 20=7, 30=300, 40=400, 50=500}", map.toString());
        assertEquals(7L, map.get(20, -1L));
        // A missing key yields the caller's default rather than null.
        assertEquals(-1L, map.get(25, -1L));
        // Past the first 14 slots the arrays grow; the order holds.
        for (long key = 100; key < 120; key++) {
            // 20 keys from 100 to 119 plus key 35 bring the size from 5 to 26.
            map.put(key, key);
        }
        map.put(35, 1L);
        assertEquals(26, map.size);
        // Sorted keys are 10, 20, 30, 35, ..., so index 3 holds key 35's value of 1, and index 25
        // is the last key, 119.
        assertEquals(Long.valueOf(1), map.valueAt(3));
        assertEquals(Long.valueOf(119), map.valueAt(25));

        // The clone is independent: a put on the copy does not show in the original, whose index 0
        // still holds key 10 with value 100.
        LongKeyedSparseMap<Long> copy = map.clone();
        copy.put(15, 2L);
        assertEquals(2L, copy.get(15, -1L));
        assertEquals(-1L, map.get(15, -1L));
        assertEquals(Long.valueOf(100), map.valueAt(0));

        map.clear();
        assertEquals("{}", map.toString());
        assertEquals(-1L, map.get(10, -1L));
    }

    @Test
    public void immutableArrayListIsAReadOnlyViewOverItsArray() {
        Object[] array = {"a", "b", "c", null};
        // The list sees only the first 3 of the 4 slots; the trailing null lies outside it.
        ImmutableArrayList<String> list = new ImmutableArrayList<>(array, 3);
        assertEquals(Arrays.asList("a", "b", "c"), list);

        // toArray: a short array gets a slice of the backing array, a long one a null after the end.
        assertArrayEquals(new Object[]{"a", "b", "c"}, list.toArray());
        // An empty typed array gives back a new array of that runtime type, String[].
        assertEquals(String[].class, list.toArray(new String[0]).getClass());
        String[] longer = {"x", "x", "x", "x", "x"};
        // A longer array is filled in place and returned: slots 0 to 2 get the elements, slot 3
        // gets null, and slot 4 keeps "x".
        assertSame(longer, list.toArray(longer));
        assertArrayEquals(new String[]{"a", "b", "c", null, "x"}, longer);

        // The list shares the array; asFixedList copies it.
        FixedList<String> copy = list.asFixedList();
        // Writing to the backing array shows through the list but not through the earlier
        // asFixedList copy.
        array[0] = "z";
        assertEquals("z", list.get(0));
        assertEquals("a", copy.get(0));
        // A size-0 list turns into the shared EMPTY constant instead of a new object.
        assertSame(ImmutableArrayList.EMPTY, new ImmutableArrayList<String>(new Object[2], 0).asFixedList());

        // Bounds follow the size, 3, not the array length, 4.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
        // With size 4, slot 3 is in range but holds null, and reading it throws
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new ImmutableArrayList<String>(array, 4).get(3));
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
        assertThrows(UnsupportedOperationException.class, list::clear);
    }

    @Test
    public void arrayBuilderGrowsAndCopiesASharedArrayBeforeWriting() {
        ReadOnlyCollection.ArrayBuilder<String> builder = new ReadOnlyCollection.ArrayBuilder<String>() {
        };
        for (String s : new String[]{"1", "2", "3", "4", "5"}) {
            builder.append(s);
        }
        // Five appends leave a backing array of length 7.
        assertEquals(7, builder.elements.length);
        Object[] shared = builder.elements;
        // With copyOnWrite set, the next append writes into a fresh array, so the shared one's
        // slot 5 stays null.
        builder.copyOnWrite = true;
        builder.append("6");
        assertNotSame(shared, builder.elements);
        assertNull(shared[5]);
        // Null elements are rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> builder.append(null));

        // Asking to grow from 4 to at least 10 yields 16.
        assertEquals(16, ReadOnlyCollection.CapacityHelper.newCapacity(4, 10));
        // When the sizes near the int limit, the result is clamped to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, ReadOnlyCollection.CapacityHelper.newCapacity(1_500_000_000, 1_500_000_001));
        // A negative minimum fails with AssertionError.
        assertThrows(AssertionError.class, () -> ReadOnlyCollection.CapacityHelper.newCapacity(Integer.MAX_VALUE, Integer.MIN_VALUE));
    }

    @Test
    public void multiValueListIsALiveViewOfAKeysValues() {
        MultiMapStore store = new MultiMapStore();
        // The list is a view of the values stored under the key "calls" in the store.
        MultiValueList calls = new MultiValueList(store, "calls");
        assertEquals(0, calls.size());
        calls.add("first");
        calls.add("third");
        // add with an index inserts between the existing values.
        calls.add(1, "second");
        new MultiValueList(store, "other").add("x");
        // A new view over the same key sees all three values, so they live in the store and not in
        // the view.
        assertEquals(Arrays.asList("first", "second", "third"), new MultiValueList(store, "calls"));

        // Removing a key's last value drops the key, which KeyIterator no longer reports.
        calls.clear();
        assertEquals(0, calls.size());
        List<Object> keys = new ArrayList<>();
        // KeyIterator wraps the store's entry iterator and yields only the keys.
        new KeyIterator(store.keyToValues.entrySet().iterator()).forEachRemaining(keys::add);
        assertEquals(Arrays.asList("other"), keys);
    }

    /**
     * A minimal value class used to show that encoders are found by exact class.
     */
    public static final class Call {
        public final String name;

        public Call(String name) {
            this.name = name;
        }
    }

    @Test
    public void encoderRegistryUsesTheEncoderOfTheExactClass() throws Exception {
        HashMap<Class<?>, ObjectEncoder<?>> objects = new HashMap<>();
        // The encoder writes the name through StringSerializer, then a ";" separator.
        objects.put(Call.class, (ObjectEncoder<Call>) (call, context) -> {
            new StringSerializer().writeValue(call.name, context);
            context.writeString(";");
        });
        HashMap<Class<?>, Serializer<?>> primitives = new HashMap<>();
        // No primitive serializers are registered; everything else falls to the builder's default
        // encoder.
        EncoderRegistry registry = new EncoderRegistry(objects, primitives, EncoderRegistry.Builder.defaultEncoder);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        registry.encode(new Call("Zoë"), out);
        // Encoding null adds nothing to the output, so the stream holds just one "name;" record.
        // The non-ASCII letter checks the UTF-8 bytes.
        registry.encode(null, out);
        assertEquals("Zoë;", new String(out.toByteArray(), StandardCharsets.UTF_8));

        // The lookup is by exact class: an unregistered class throws.
        EncodingException top = assertThrows(EncodingException.class, () -> registry.encode("text", out));
        assertEquals("No encoder for class java.lang.String", top.getMessage());
    }

    @Test
    public void colorAppearanceDefaultMatchesTheHandComputedViewingConditions() {
        // By hand: D65 white, CAT16 matrix, a mid-grey (L* = 50, Y = 18.4187) background, an
        // adapting luminance of 200/pi * 18.4187 / 100 = 11.7257 and an average surround.
        ColorAppearance vc = ColorAppearance.DEFAULT;
        // Most fields are checked to 1e-5; saturationTerm only to 1e-3, and lightnessDivisor
        // exactly.
        assertEquals(0.184187, vc.adaptingLuminance, 1e-5);
        assertEquals(29.9810, vc.saturationTerm, 1e-3);
        assertEquals(1.016919, vc.nbbFactor, 1e-5);
        assertEquals(1.016919, vc.ncbFactor, 1e-5);
        assertEquals(0.69, vc.rgbScale, 1e-6);
        assertEquals(1.0, vc.lightnessDivisor, 0);
        assertArrayEquals(new float[]{1.021178f, 0.986308f, 0.933961f}, vc.rgbCoefficients, 1e-5f);
        assertEquals(0.388481, vc.achromaticResponse, 1e-5);
        assertEquals(0.789483, vc.sqrtLuminance, 1e-5);
        assertEquals(1.909170, vc.zDependent, 1e-5);
    }

    @Test
    public void installationResponseComparesFieldByField() {
        // Arguments are uri, fid, refreshToken, authToken and an int response code, which toString
        // shows as OK for 1.
        InstallationResponse response = new InstallationResponse("u", "f", "r", new AuthToken("t", 5), 1);
        InstallationResponse same = new InstallationResponse("u", "f", "r", new AuthToken("t", 5), 1);
        assertEquals(response, same);
        assertEquals(response.hashCode(), same.hashCode());
        assertEquals("InstallationResponse{uri=u, fid=f, refreshToken=r, authToken=AuthToken{token=t, expiresAt=5}, responseCode=OK}",
                response.toString());
        // Each of these differs from the first response in one field only: the token's expiry, the
        // fid, or the code.
        assertNotEquals(response, new InstallationResponse("u", "f", "r", new AuthToken("t", 6), 1));
        assertNotEquals(response, new InstallationResponse("u", null, "r", new AuthToken("t", 5), 1));
        assertNotEquals(response, new InstallationResponse("u", "f", "r", new AuthToken("t", 5), 0));
        // All-null fields still compare equal and hash alike.
        InstallationResponse empty = new InstallationResponse(null, null, null, null, 0);
        assertEquals(empty, new InstallationResponse(null, null, null, null, 0));
        assertEquals(empty.hashCode(), new InstallationResponse(null, null, null, null, 0).hashCode());
    }

    @Test
    public void fileLockHolderSharesOneLockPerPath() throws Exception {
        File dir = Files.createTempDirectory("locks").toFile();
        FileLockHolder first = new FileLockHolder("db", dir, false);
        FileLockHolder second = new FileLockHolder("db", dir, true);
        // Holders with the same name and directory share one lock object whatever the boolean is;
        // another name gets its own.
        assertSame(first.lock, second.lock);
        assertNotSame(first.lock, new FileLockHolder("other", dir, false).lock);

        // The lock is taken and a channel opened on lockFile so that unlock has both to release.
        first.lock.lock();
        first.channel = FileChannel.open(first.lockFile.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        // unlock closes the channel and releases the shared lock, as the second holder's view
        // shows.
        first.unlock();
        assertFalse(first.channel.isOpen());
        assertFalse(((ReentrantLock) second.lock).isLocked());
        // Unlocking a ReentrantLock the thread no longer holds throws
        // IllegalMonitorStateException.
        assertThrows(IllegalMonitorStateException.class, second::unlock);
    }

    @Test
    public void constraintMeasurerMeasuresCollectsAndLaysOut() {
        ConstraintWidgetContainer root = new ConstraintWidgetContainer();
        ConstraintMeasurer measurer = new ConstraintMeasurer(root);
        ConstraintWidget ratio = new ConstraintWidget();
        // Behavior 3 on both axes with ratio 2 and a horizontal default of 4 is the case under
        // test.
        ratio.dimensionBehaviors[0] = 3;
        ratio.dimensionBehaviors[1] = 3;
        ratio.dimensionRatio = 2f;
        ratio.matchConstraintDefaults[0] = 4;
        int[] seen = new int[3];
        assertTrue(measurer.measure(7, ratio, (widget, measure) -> {
            seen[0] = measure.horizontalBehavior;
            seen[1] = measure.verticalBehavior;
            seen[2] = measure.widgetIndex;
            measure.measuredWidth = 40;
            measure.measuredHeight = 20;
            measure.measuredHasBaseline = true;
            measure.changed = true;
        }));
        // The callback receives horizontal behavior 1, vertical 3 and the widget index 7.
        assertArrayEquals(new int[]{1, 3, 7}, seen);
        assertEquals(40, ratio.getWidth());
        assertEquals(20, ratio.getHeight());
        // measuredHasBaseline alone does not set hasBaseline; the second measure, which sets
        // baselineDistance 5, does. That measure returns false because changed is not set.
        assertFalse(ratio.hasBaseline);
        assertFalse(measurer.measure(0, ratio, (widget, measure) -> measure.baselineDistance = 5));
        assertTrue(ratio.hasBaseline);

        ConstraintWidget fixed = new ConstraintWidget();
        fixed.setWidth(10);
        ConstraintWidget tall = new ConstraintWidget();
        tall.dimensionBehaviors[1] = 3;
        root.children.addAll(Arrays.asList(ratio, fixed, tall));
        measurer.collectMatchConstraintWidgets(root);
        // Collecting twice still lists each widget once. The fixed-width widget is left out, and
        // collecting marks the dependency graph for rebuild.
        measurer.collectMatchConstraintWidgets(root);
        assertEquals(Arrays.asList(ratio, tall), measurer.matchWidgets);
        assertTrue(root.dependencyGraph.needsRebuild);

        // The size is set below the minimum, which comes back afterwards (a negative one as 0).
        root.minWidth = -5;
        root.minHeight = 80;
        // The arguments are optimization level 257, width 100 and height 50.
        measurer.applyRootLayout(root, 257, 100, 50);
        assertEquals(50, root.getHeight());
        // The minimums come back after layout, the negative width as 0, even though the height of
        // 50 is below 80.
        assertEquals(0, root.minWidth);
        assertEquals(80, root.minHeight);
        assertEquals(257, root.optimizationLevel);
        // Match-constraint widgets take the root's size on their axis; the fixed widget keeps its
        // width of 10.
        assertEquals(100, ratio.getWidth());
        assertEquals(50, tall.getHeight());
        assertEquals(10, fixed.getWidth());
        // Layout clears the rebuild flag.
        assertFalse(root.dependencyGraph.needsRebuild);
    }

    @Test
    public void recordingInfoIsAValueType() {
        // Arguments are a name and two longs; changing the last long breaks equality.
        RecordingInfo info = new AutoValue_RecordingInfo("call", 1L, 2L);
        assertEquals(info, new AutoValue_RecordingInfo("call", 1L, 2L));
        assertEquals(info.hashCode(), new AutoValue_RecordingInfo("call", 1L, 2L).hashCode());
        assertNotEquals(info, new AutoValue_RecordingInfo("call", 1L, 3L));
    }
}
