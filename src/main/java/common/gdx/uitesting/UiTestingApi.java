/*
 * Records user input and screen notices into a replayable ".rec" file, and replays such files. A
 * screenShown notice that brings startCountdown to zero starts recording. That step adds the
 * recorder's input listener, registers the recorder for ScreenApi notices, snapshots every
 * registered storage, and stores the start time and start screen. Pausing the app, or an uncaught
 * exception while recording, calls saveRecording, which runs stopRecording and then writeTo. A
 * ".rec" file dropped on the desktop window is read by readFrom. If the tool is idle, the file is
 * then replayed by scheduling IOPlayer.ReplayStep with the libGDX Timer. writeTo and readFrom must
 * keep the same field order.
 */
package common.gdx.uitesting;

import com.badlogic.gdx.utils.Timer;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.common.DragAndDropApi;
import common.gdx.api.common.TimeApi;
import common.gdx.api.input.InputApi;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.notice.Notice;
import common.gdx.notice.NoticeHandler;
import common.serialize.FileSerializeHelper;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.impl.ArrayMap;
import common.util.io.IOHelper;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiTestingApi extends AppHandler {
	public final StorageManager storage = new StorageManager(); // custom extendable data storage
	public final Recorder recorder = new Recorder(); // input+notice recording API
	public final IOPlayer player = new IOPlayer(); // uitesting replay tool
	public State state = State.NONE; // current tool state
	/**
	 * Recording starts on the screenShown notice that brings this to exactly zero; at -1 each
	 * decrement moves away from zero, so recording stays off. The system property startCountdown
	 * sets it: -DstartCountdown=2 records from the second screen shown, the one after the loading
	 * screen.
	 */
	public int startCountdown = Integer.getInteger("startCountdown", -1);
	/**
	 * Gates only the loading of dropped ".rec" files; recording and saving ignore it.
	 */
	public boolean filesEnabled = true;
	/** Recording data */
	public UiTestingApiData data;
	
	public UiTestingApi() {
		// Registered before any readFrom or writeTo, so the list of UIEventRecord objects can be
		// serialized in both directions.
		SerializeHelper.registerMapping(UIEventRecord.serializer);
		// initialize recording data
		data = new UiTestingApiData();
	}
	
	@Override
	public void consumeNotice(Notice n) {
		// The base handler sees every notice first; only then are the two notice types handled
		// here.
		super.consumeNotice(n);
		if(n.isType(ScreenApi.EventsId.screenShown)) {
			if(--startCountdown==0) {
				Log.log("UiTestingApi.startRecord()");
				state = State.RECORDING;
				recorder.recording = true;
				recorder.events.clear();
				recorder.lastTimestamp = recorder.timeApi.getElapsedTime();
				// stopRecording later removes this same listener and unregisters the recorder from
				// ScreenApi, so the two steps must stay paired.
				App.findApi(InputApi.class).insertProcessor(0, recorder.inputListener);
				NoticeHandler.registerConsumer(recorder, ScreenApi.class);
				// snapshot the current state of every registered storage
				for(String key : storage.binaryFiles.keys) {
					if(key != null) {
						// Only keys that have a registered file serializer are snapshotted. The
						// bytes are stored under helper.path. If save throws, the stack trace is
						// printed and the key keeps its earlier bytes.
						FileSerializeHelper helper = storage.fileSerializers.get(key);
						if(helper != null) {
							try {
								ByteArrayOutputStream buffer = new ByteArrayOutputStream();
								helper.save(buffer);
								storage.binaryFiles.put(helper.path, buffer.toByteArray());
								storage.fileSerializers.put(helper.path, helper);
							}
							catch(IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
				// set start time
				data.startTime = TimeApi.getInstance().startTime;
				// set start screen
				data.startScreen = (Class<GenericScreen>) ScreenApi.getInstance().getCurrentScreen().getClass();
			}
		}
		else if(n.isType(DragAndDropApi.EventIds.EVENT_DRAG_AND_DROP_SINGLE_FILE)) {
			// Argument 0 of the drag-and-drop notice is expected to be a File.
			File intern = (File) n.getRawArg(0);
			if(filesEnabled && intern.getName().endsWith(".rec")) {
				boolean loaded = loadRecord(intern);
				// a file loaded while idle is replayed
				if(loaded && state==State.NONE) {
					state = State.REPLAY;
					// The start screen and the start time are restored before the first step is
					// scheduled, so the replay begins from the recorded conditions.
					ScreenApi.getInstance().openScreen(data.startScreen);
					TimeApi.getInstance().startTime = data.startTime;
					player.onFinished = () -> state = State.NONE;
					InputApi input = App.findApi(InputApi.class);
					// Works on a copy, so removing the first record leaves data.records intact for
					// a later replay.
					ArrayList<UIEventRecord> records = new ArrayList<>(data.records);
					if(!records.isEmpty()) {
						player.playing = true;
						NoticeHandler.registerConsumer(player, ScreenApi.class);
						UIEventRecord first = records.remove(0);
						// The Timer takes seconds, so the record's delay is divided by 1000; a
						// delay of 1500 waits 1.5 seconds.
						Timer.schedule(new IOPlayer.ReplayStep(player, records, input, first), first.delay / 1000.0F);
					}
					else {
						// A recording with no events finishes at once: the player is unregistered
						// and onFinished puts the state back to NONE.
						player.playing = false;
						NoticeHandler.unregisterConsumer(player, ScreenApi.class);
						Runnable onFinished = player.onFinished;
						if(onFinished != null)
							onFinished.run();
					}
				}
			}
		}
	}
	
	@Override
	public void create() {
		super.create();
		// Drag-and-drop notices are only subscribed to on desktop, so files can only be dropped
		// there.
		if(GdxHelper.isDesktop())
			consumeEventsFor(DragAndDropApi.class);
		consumeEventsFor(ScreenApi.class);
		// autosave if error occurred
		LangHelper.installUncaughtHandler(e->{
			if(this.state==State.RECORDING) {
				LangHelper.rootCause(e).printStackTrace();
				saveRecording("exception_");
			}
			return true;
		});
	}

	/** A recording still running when the app pauses (its window is closed or minimized) is saved. */
	@Override
	public void pause() {
		super.pause();
		if(state==State.RECORDING)
			saveRecording("record_");
	}

	/** Stops the recording and, on desktop, writes it to prefix + time + ".rec" in the working folder. */
	public void saveRecording(String prefix) {
		stopRecording();
		// The name is the prefix plus the current epoch milliseconds, so each save gets its own
		// file.
		String fileName = prefix+System.currentTimeMillis()+".rec";
		// On other platforms the recording is still stopped, but nothing is written.
		if(GdxHelper.isDesktop()) {
			try {
				writeTo(FileUtils.openOutput(new File(fileName)));
			}
			catch(IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	// API functions
	
	public void loadRecordFile(File f) {
		loadRecord(f);
	}
	
	/**
	 * Returns false when reading throws an IOException, after printing it; data may then be partly
	 * overwritten.
	 */
	private boolean loadRecord(File f) {
		if(state==State.RECORDING)
			stopRecording();
		try {
			readFrom(FileUtils.openInput(f));
			return true;
		}
		catch(IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Fields are read in the order writeTo writes them: start time, start screen, end screen,
	 * storage bytes, record list. The input stream is closed even when a read fails.
	 */
	public final void readFrom(InputStream is) throws IOException {
		try {
			SerializeDataInput in = new SerializeDataInput(is);
			data.startTime = in.readLong();
			data.startScreen = (Class<GenericScreen>) SerializeHelper.readObject(in);
			data.endScreen = (Class<GenericScreen>) SerializeHelper.readObject(in);
			data.storageBytes = (byte[]) SerializeHelper.readObject(in);
			data.records = in.readObjectList();
		}
		finally {
			IOHelper.closeQuietly(is);
		}
		// When storage bytes are present, binaryFiles is replaced with the decoded map. Each key
		// with a registered serializer then reloads its state from its buffer; keys without one
		// keep only their bytes.
		if(data.storageBytes!=null) {
			SerializeDataInput storageIn = new SerializeDataInput(new ByteArrayInputStream(data.storageBytes));
			storage.binaryFiles = (ArrayMap) SerializeHelper.readObject(storageIn);
			IOHelper.closeQuietly(storageIn);
			// restore every registered storage from its buffer
			for(String key : storage.binaryFiles.keys) {
				if(key != null) {
					try {
						SerializeHelper helper = storage.fileSerializers.get(key);
						if(helper != null)
							helper.load(new ByteArrayInputStream(storage.binaryFiles.get(key)));
					}
					catch(IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public final void writeTo(OutputStream os) throws IOException {
		try {
			// update storage buffers
			ByteArrayOutputStream storageBuffer = new ByteArrayOutputStream();
			SerializeDataOutput storageOut = new SerializeDataOutput(storageBuffer);
			SerializeHelper.writeObject(storage.binaryFiles, storageOut);
			IOHelper.closeQuietly(storageOut);
			data.storageBytes = storageBuffer.toByteArray();
			// update notice records
			data.records = LangHelper.identityAsList(recorder.events);
			SerializeDataOutput out = new SerializeDataOutput(os);
			out.writeLong(data.startTime);
			SerializeHelper.writeObject(data.startScreen, out);
			SerializeHelper.writeObject(data.endScreen, out);
			SerializeHelper.writeObject(data.storageBytes, out);
			out.writeList(data.records);
			IOHelper.closeQuietly(out);
		}
		finally {
			// Both the serializing stream and the caller's stream are closed, even if writing
			// fails.
			IOHelper.closeQuietly(os);
		}
	}
	
	/**
	 * Safe to call when no recording runs; saveRecording always calls it before writing. It
	 * records the current screen as the end screen.
	 */
	public void stopRecording() {
		state = State.NONE;
		// set end screen
		data.endScreen = (Class<GenericScreen>) ScreenApi.getInstance().getCurrentScreen().getClass();
		recorder.recording = false;
		recorder.lastTimestamp = 0L;
		App.findApi(InputApi.class).removeProcessor(recorder.inputListener);
		NoticeHandler.unregisterConsumer(recorder, ScreenApi.class);
	}
	
	// data storage
	
	public static enum State {
		/**
		 * NONE means idle; RECORDING lasts from the countdown start until stopRecording; REPLAY
		 * lasts until the player's onFinished callback resets the state.
		 */
		NONE,RECORDING,REPLAY
	}
	
	/**
	 * Holds the fields of one ".rec" file, in the order they are written.
	 */
	public static class UiTestingApiData {
		public long startTime;
		public Class<GenericScreen> startScreen;
		public Class<GenericScreen> endScreen;
		public byte[] storageBytes;
		public List<UIEventRecord> records;
		
		public UiTestingApiData() {}

		@Override
		public boolean equals(Object obj) {
			if(this == obj)
				return true;
			if(obj == null)
				return false;
			if(getClass() != obj.getClass())
				return false;
			UiTestingApiData other = (UiTestingApiData) obj;
			if(endScreen == null) {
				if(other.endScreen != null)
					return false;
			}
			else if(!endScreen.equals(other.endScreen))
				return false;
			if(records == null) {
				if(other.records != null)
					return false;
			}
			else if(!records.equals(other.records))
				return false;
			if(startTime != other.startTime)
				return false;
			if(startScreen == null) {
				if(other.startScreen != null)
					return false;
			}
			else if(!startScreen.equals(other.startScreen))
				return false;
			// Storage bytes are compared by content rather than by array reference, matching
			// Arrays.hashCode in hashCode.
			if(!Arrays.equals(storageBytes, other.storageBytes))
				return false;
			return true;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + (endScreen == null ? 0 : endScreen.hashCode());
			result = prime * result + (records == null ? 0 : records.hashCode());
			// Folds the 64-bit start time into an int by XORing its high and low halves.
			result = prime * result + (int) (startTime ^ (startTime >>> 32));
			result = prime * result + (startScreen == null ? 0 : startScreen.hashCode());
			result = prime * result + Arrays.hashCode(storageBytes);
			return result;
		}
	}
}
