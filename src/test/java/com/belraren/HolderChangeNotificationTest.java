/*
 * Covers Holder listeners and the booleans derived from holders. Recorder logs each onChange as
 * from>to, which shows that a new listener is called at once with the current value. Other cases
 * check Hboolean views of other holders, AND and OR sums, a scheduling case between a tagged task
 * and a sum listener, EnumHolder stepping, and MixedInt round trips.
 */
package com.belraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import common.util.Operation;
import common.util.lang.TaskExecutor;

/** How holders tell their listeners of changes, and the booleans derived from holders. */
public class HolderChangeNotificationTest {

	private static class Recorder implements ValueChange<Object> {
		final List<String> calls = new ArrayList<>();

		@Override
		public void onChange(Object from, Object to) {
			calls.add(from + ">" + to);
		}
	}

	@Test
	public void listenersHearTheCurrentValueThenEachChange() {
		Holder<String> holder = new Holder<>("a");
		Recorder r = new Recorder();
		holder.addListener(r);
		// The second add of the same listener is ignored, giving one a>a entry and a count of 1.
		holder.addListener(r);
		assertTrue(holder.setValue("b"));
		// Setting the same value again returns false and notifies nobody.
		assertFalse(holder.setValue("b"));
		assertEquals(List.of("a>a", "a>b"), r.calls);
		assertEquals(1, holder.getListenersCount());
	}

	@Test
	public void sameValueNotifiesOnlyWhenAskedTo() {
		Holder<String> holder = new Holder<>("a");
		Recorder r = new Recorder();
		holder.addListener(r);
		holder.setOnSetUseEqualsMethod(true);
		// With equals comparison, a distinct but equal String counts as unchanged.
		assertFalse(holder.setValue(new String("a")));
		holder.setNotifyOnSameStateSet();
		// setNotifyOnSameStateSet makes a same-value set return true and notify, which gives the
		// second a>a.
		assertTrue(holder.setValue("a"));
		assertEquals(List.of("a>a", "a>a"), r.calls);
	}

	@Test
	public void removedListenerIsSilentAndItsSlotIsReused() {
		Holder<Integer> holder = new Holder<>(1);
		Recorder first = new Recorder(), second = new Recorder();
		holder.addListener(first);
		assertTrue(holder.removeListener(first));
		// Removing twice: only the first call finds the listener.
		assertFalse(holder.removeListener(first));
		holder.addListener(second);
		holder.setValue(2);
		assertEquals(List.of("1>1"), first.calls);
		assertEquals(List.of("1>1", "1>2"), second.calls);
		// second takes the slot freed by first, so the array stays one entry long.
		assertEquals(1, holder.listeners.length);
	}

	@Test
	public void derivedBooleansFollowTheirSource() {
		Hboolean source = new Hboolean(false);
		Hboolean inverted = Hboolean.inverted(source);
		Holder<String> word = new Holder<>("你");
		Hboolean isHao = Hboolean.equalTo(word, "好");
		Holder<MixedInt> coins = new Holder<>(new MixedInt(3));
		// atLeast compares the stored MixedInt value to 5: 3 gives false and 5 gives true, so
		// reaching the bound counts.
		Hboolean enough = Hboolean.atLeast(coins, 5);
		assertTrue(inverted.isTrue());
		assertFalse(isHao.isTrue());
		assertFalse(enough.isTrue());
		source.setValue(true);
		word.setValue("好");
		coins.setValue(new MixedInt(5));
		assertTrue(inverted.isFalse());
		assertTrue(isHao.isTrue());
		assertTrue(enough.isTrue());
		// toggle flips source back to false, and the inverted view follows.
		source.toggle();
		assertTrue(inverted.isTrue());
	}

	@Test
	public void sumIsTheAndOrTheOrOfItsHolders() {
		Hboolean a = new Hboolean(true), b = new Hboolean(false);
		HBooleanSum all = HBooleanSum.createAnd("all", a, b);
		HBooleanSum any = HBooleanSum.create(Operation.OR, "any", a, b);
		assertFalse(all.isTrue());
		assertTrue(any.isTrue());
		b.setValue(true);
		assertTrue(all.isTrue());
		// AND needs both inputs true, and OR is false only once both are false.
		a.setValue(false);
		b.setValue(false);
		assertFalse(all.isTrue());
		assertFalse(any.isTrue());
	}

	/**
	 * The 5000 ms timeout turns a lock-up between the sum's listener and the executor into a
	 * failure instead of a hang.
	 */
	@Test(timeout = 5000)
	public void tagHolderIsSetWhileListenersUnderAnotherHolderSchedule() {
		TaskExecutor executor = new TaskExecutor("tagHolderTest", 1);
		Hboolean readDone = new Hboolean(false), menuLoaded = new Hboolean(false);
		HBooleanSum loaded = HBooleanSum.create(Operation.OR, "loaded", readDone, menuLoaded);
		// Registering readDone under the read tag ties tasks tagged read to that holder, which is
		// one of the sum's inputs.
		executor.tagHolders.put("read", readDone);
		AtomicReference<Thread> worker = new AtomicReference<>();
		loaded.addListener(new OnTrueValueRun() {
			@Override
			public void run() {
				// the read's last task ends while this listener holds the sum: its tag's holder
				// waits for the sum, then this listener schedules again
				executor.executeTagged("read", () -> worker.set(Thread.currentThread()));
				while (worker.get() == null || worker.get().getState() != Thread.State.BLOCKED) Thread.yield();
				// Reached only once the read task's thread is BLOCKED, waiting for a monitor this
				// listener holds; scheduling again from here is the step under test.
				executor.executeTagged("menu", () -> {});
			}
		});
		menuLoaded.setValue(true);
		executor.waitAllDone();
		assertTrue(loaded.isTrue());
		executor.shutdown();
	}

	private enum Mode { read, listen, write }

	@Test
	public void enumHolderStepsThroughItsConstantsAndWraps() {
		EnumHolder<Mode> mode = new EnumHolder<>(Mode.read);
		// next and prev follow declaration order and wrap at both ends: read to listen, back to
		// read, back again to write, then forward to read.
		mode.next();
		assertTrue(mode.is(Mode.listen));
		mode.prev();
		mode.prev();
		assertTrue(mode.is(Mode.write));
		mode.next();
		assertTrue(mode.is(Mode.read));
	}

	@Test
	public void mixedIntReadsBackWhatItStoresUnderEveryKey() {
		// Zero, both signs and both int extremes are each stored and read under every key from 0
		// to 30.
		int[] values = {0, 1, -1, 123456789, Integer.MIN_VALUE, Integer.MAX_VALUE, 0x0F1E2D3C};
		for (byte key = 0; key < 31; key++) {
			for (int v : values) {
				MixedInt m = new MixedInt();
				m.scrambleKey = key;
				m.store(v);
				assertEquals("key " + key, v, m.readValue());
			}
		}
	}

	@Test(expected = RuntimeException.class)
	public void mixedIntChangedInMemoryIsRefused() {
		MixedInt m = new MixedInt(100);
		// XOR with 0x10 flips one bit of the stored form, and readValue must throw instead of
		// returning a changed number.
		m.scrambledValue ^= 0x10;
		m.readValue();
	}
}
