package com.ixtafen.mcdonalds.android.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.FileUtility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * A base class for models that support basic serialization
 * between Java data streams and Android Parcels.
 */
public abstract class SerializableModel implements Parcelable {

	/**
	 * SERIALIZE_TYPE enumeration, to indicate which serialization method is being used.
	 */
	public enum SERIALIZE_TYPE {
		NONE,
		PARCEL_READ,
		PARCEL_WRITE,
		FILE_READ,
		FILE_WRITE
	}
	
	/**
	 * SerializableModel Parcel Reading Constructor
	 */
	public static final Parcelable.Creator<SerializableModel> CREATOR = new Parcelable.Creator<SerializableModel>() {
		/**
		 * Override method to reading the parcel contents of the SerializableModel
		 * @param in		Parcel instance to read from.
		 * @return			SerializableModel or parent class
		 */
		@Override
		public SerializableModel createFromParcel(Parcel in) {
			// writeToParcel puts the model's class first, and that class's createInstance builds
			// the model: only subclasses that hide createInstance give a usable model; otherwise a
			// null model comes back unread.
			SerializableModel model = null;
			try {
				model = (SerializableModel) Class.forName(in.readString()).getMethod("createInstance").invoke(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if ( model != null) {
				model.startParcelSerialize(in, SERIALIZE_TYPE.PARCEL_READ);
			}
			return model;
		}

		/**
		 * Override method to create an array of SerializableModel instances
		 * @param size		number of elements in the array.
		 * @return			array of SerializableModel or parent class
		 */
		@Override
		public SerializableModel[] newArray(int size) {
			// Returns null in the base class, as createInstanceArray does.
			return SerializableModel.createInstanceArray(size);
		}
	};

	/**
	 * Every serialize call branches on this mode, so it must be set by a start method before any
	 * field is read or written.
	 */
	private SERIALIZE_TYPE mSerializeMethod = SERIALIZE_TYPE.NONE;
	private Parcel mParcel = null;
	private DataInputStream mDataInputStream;
	private DataOutputStream mDataOutputStream;
	/**
	 * Format version for the current pass; a field tagged with a higher version is skipped and
	 * gets its default.
	 */
	private int mVersion;
	
	/**
	 * Class constructor
	 */
	protected SerializableModel() {
		
	}
	
	/**
	 * Create an instance of the SerializableModel for CREATOR generic parcel reading.
	 * @return null in this base class
	 */
	public static SerializableModel createInstance() {
		return null;
	}
	
	/**
	 * Create an array of SerializableModel instances for CREATOR generic parcel reading.
	 * @return null in this base class
	 */
	public static SerializableModel[] createInstanceArray(int size) {
		return null;
	}
	

	/**
	 * BEGIN SERIALIZATION OF DATA ENTRY POINTS
	 */
	
	/**
	 * Start Reading or Writing SerializableModel to/from a Parcel container.
	 * 
	 * @param		parcel is the parcel container to serialize with
	 * @param		method is the serialization method to use
	 */
	public void startParcelSerialize(Parcel parcel, SERIALIZE_TYPE method) {
		startParcelSerialize(parcel, method, 0);
	}
	
	/**
	 * The version is the first value in the stream: on write the given version is stored, on read
	 * the stored one replaces the argument. Both happen before onSerialize so field version checks
	 * see the right value.
	 */
	public void startParcelSerialize(Parcel parcel, SERIALIZE_TYPE method, int version) {
		mParcel = parcel;
		mSerializeMethod = method;
		mVersion = serialize(version);
		
		onSerialize(isReading(), isWriting());
	}
	
	/**
	 * Start Reading or Writing SerializableModel to/from a file on the External Storage (SD Card, etc.)
	 * 
	 * @param		context is the Android application context
	 * @param		fileName is the short name of the file, for the Android path statically on the device.
	 * @param		method is the serialization method to use
	 */
	public void startExternalStorageSerialize(Context context, String fileName,
			SERIALIZE_TYPE method) {
		startExternalStorageSerialize(context, fileName, method, 0);
	}
	
	public void startExternalStorageSerialize(Context context, String fileName,
			SERIALIZE_TYPE method, int version) {
		// The file lives in the folder named by the model_cache_sd_card_folder string resource.
		String path = FileUtility.obtainWritablePath(context,
				context.getResources().getString( R.string.model_cache_sd_card_folder), fileName);
		
		startFileSerialize(path, method, version);
	}
	
	/**
	 * Start Reading or Writing SerializableModel to/from a file on the device.
	 * 
	 * @param		fileName is the full name of the file
	 * @param		method is the serialization method to use
	 */
	public void startFileSerialize(String fileName, SERIALIZE_TYPE method) {
		startFileSerialize(fileName, method, 0);
	}
	
	/**
	 * Any other method leaves the file untouched.
	 */
	public void startFileSerialize(String fileName, SERIALIZE_TYPE method, int version) {
		if (method == SERIALIZE_TYPE.FILE_READ) {
			try {
				FileInputStream fis = new FileInputStream(new File(fileName));
				DataInputStream dis = new DataInputStream(fis);
				startDataSerialize(dis, version);
				// If reading throws, close is skipped and the stream stays open; the error is
				// swallowed and the model keeps whatever fields were read so far.
				dis.close();
			} catch (IOException e) {
				
			}
		} else if (method == SERIALIZE_TYPE.FILE_WRITE) {
			try {
				// Opening for write truncates any existing file, so a failed write leaves a
				// partial file.
				FileOutputStream fos = new FileOutputStream(new File(fileName));
				DataOutputStream dos = new DataOutputStream(fos);
				startDataSerialize(dos, version);
				dos.close();
			} catch (IOException e) {
			}
		}
	}
	
	public void startDataSerialize(DataInputStream is) {
		startDataSerialize(is, 0);
	}
	
	/**
	 * Forces FILE_READ mode whatever mode the model was in before.
	 */
	public void startDataSerialize(DataInputStream is, int version) {
		mDataInputStream = is;
		mSerializeMethod = SERIALIZE_TYPE.FILE_READ;
		// As in startParcelSerialize, the version comes first in the stream.
		mVersion = serialize(version);
		
		onSerialize(isReading(), isWriting());
	}
	
	public void startDataSerialize(DataOutputStream os) {
		startDataSerialize(os, 0);
	}
	
	/**
	 * Forces FILE_WRITE mode.
	 */
	public void startDataSerialize(DataOutputStream os, int version) {
		mDataOutputStream = os;
		mSerializeMethod = SERIALIZE_TYPE.FILE_WRITE;
		mVersion = serialize(version);
		
		onSerialize(isReading(), isWriting());
	}
	
	/* 
	 * END SERIALIZATION OF DATA ENTRY POINTS
	 **/
	
	/**
	 * onSerialize(boolean, boolean) is an overridable method that
	 * enables inheriting classes to override serialization reading and writing.
	 *  
	 * One of 'reading' or 'writing' will be true indicating either/or the supported operator of this instance.  'isReading() and isWriting()' calls 
	 * will also contain the same information but less typing for code.
	 * @param reading - a boolean indication most serialize reading operations will take
	 * @param writing - a boolean indication most serialize writitng operations will take
	 */
	public void onSerialize(boolean reading, boolean writing) {
		
	}

	/**
	 * Describe the contents of the serialized container.
	 * 
	 * @return 0, no special objects are contained
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Helper method that resolves the serialize method and calls the next algorithm for serialization.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags are ignored; writing always uses version 0. The class name goes first, for CREATOR.
		dest.writeString(getClass().getName());
		startParcelSerialize(dest, SERIALIZE_TYPE.PARCEL_WRITE);
	}

	/*
	 * BEGIN SERIALIZATION MODEL LIBRARY
	 **/	
	
	public boolean isReading() {
		// NONE counts as neither reading nor writing.
		return (mSerializeMethod == SERIALIZE_TYPE.PARCEL_READ || mSerializeMethod == SERIALIZE_TYPE.FILE_READ);
	}
	
	public boolean isWriting() {
		return (mSerializeMethod == SERIALIZE_TYPE.PARCEL_WRITE || mSerializeMethod == SERIALIZE_TYPE.FILE_WRITE);
	}
	
	/**
	 * Serialize a boolean variable
	 * @param value
	 */
	public boolean serialize(boolean value) {
		return serialize(value, 0, false);
	}
	
	/**
	 * Serialize a boolean variable using version control
	 * @param value - the current value
	 * @param version - the version to serialize the value in
	 * @param defaultValue - the value to return if the version is not valid
	 * @return the serialized value, or defaultValue if the version is not valid
	 */
	public boolean serialize(boolean value, int version, boolean defaultValue) {
		// Fields added in a later format carry that version number. For example a field tagged 2
		// in a stream of version 1 is not touched on read or write and gets defaultValue, so older
		// data still lines up.
		if (mVersion >= version) {
			try {
				
				if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_READ) {
					// On a Parcel a boolean is one byte: any positive byte reads as true.
					value = (mParcel.readByte() > 0) ? true : false;
				} else if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_WRITE) {
					mParcel.writeByte((value == false) ? (byte) 0 : (byte) 1);
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_READ) {
					value = mDataInputStream.readBoolean();
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_WRITE) {
					mDataOutputStream.writeBoolean(value);
				}
			} catch (IOException e) {

			}
		} else {
			value = defaultValue;
		}
		return value;
	}	
	
	/**
	 * Serialize a int variable
	 * @param value
	 */
	public int serialize(int value) {
		// Version 0 fields are always read and written, since mVersion is never below 0 when
		// stored versions are non-negative.
		return serialize(value, 0, 0);	
	}	
	
	/**
	 * Serialize a int variable using version control
	 * @param value - the current value
	 * @param version - the version to serialize the value in
	 * @param defaultValue - the value to return if the version is not valid
	 * @return the serialized value, or defaultValue if the version is not valid
	 */
	public int serialize(int value, int version, int defaultValue) {
		if (mVersion >= version) {
			try {
				if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_READ) {
					value = mParcel.readInt();
				} else if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_WRITE) {
					mParcel.writeInt(value);
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_READ) {
					value = mDataInputStream.readInt();
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_WRITE) {
					mDataOutputStream.writeInt(value);
				}
			} catch (IOException e) {

			}
		} else {
			value = defaultValue;
		}
		return value;
	}		
	
	/**
	 * Serialize a long variable
	 * @param value
	 */
	public long serialize(long value) {
		return serialize(value, 0, 0);	
	}		
	
	/**
	 * Serialize a long variable using version control
	 * @param value - the current value
	 * @param version - the version to serialize the value in
	 * @param defaultValue - the value to return if the version is not valid
	 * @return the serialized value, or defaultValue if the version is not valid
	 */
	public long serialize(long value, int version, long defaultValue) {
		if (mVersion >= version) {
			try {
				if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_READ) {
					value = mParcel.readLong();
				} else if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_WRITE) {
					mParcel.writeLong(value);
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_READ) {
					value = mDataInputStream.readLong();
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_WRITE) {
					mDataOutputStream.writeLong(value);
				}
			} catch (IOException e) {

			}
		} else {
			value = defaultValue;
		}
		return value;
	}	
	
	/**
	 * Serialize a float variable
	 * @param value
	 */
	public float serialize(float value) {
		return serialize(value, 0, 0);	
	}		
	
	/**
	 * Serialize a float variable using version control
	 * @param value - the current value
	 * @param version - the version to serialize the value in
	 * @param defaultValue - the value to return if the version is not valid
	 * @return the serialized value, or defaultValue if the version is not valid
	 */
	public float serialize(float value, int version, float defaultValue) {
		if (mVersion >= version) {
			try {
				if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_READ) {
					value = mParcel.readFloat();
				} else if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_WRITE) {
					mParcel.writeFloat(value);
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_READ) {
					value = mDataInputStream.readFloat();
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_WRITE) {
					mDataOutputStream.writeFloat(value);
				}
			} catch (IOException e) {

			}
		} else {
			value = defaultValue;
		}
		return value;
	}	
	
	/**
	 * Serialize a double variable
	 * @param value
	 */
	public double serialize(double value) {
		return serialize(value, 0, 0.0);	
	}		
	
	/**
	 * Serialize a double variable using version control
	 * @param value - the current value
	 * @param version - the version to serialize the value in
	 * @param defaultValue - the value to return if the version is not valid
	 * @return the serialized value, or defaultValue if the version is not valid
	 */
	public double serialize(double value, int version, double defaultValue) {
		if (mVersion >= version) {
			try {
				if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_READ) {
					value = mParcel.readDouble();
				} else if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_WRITE) {
					mParcel.writeDouble(value);
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_READ) {
					value = mDataInputStream.readDouble();
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_WRITE) {
					mDataOutputStream.writeDouble(value);
				}
			} catch (IOException e) {

			}
		} else {
			value = defaultValue;
		}
		return value;
	}		
	
	/**
	 * Serialize a string variable
	 * @param value
	 */
	public String serialize(String value) {
		// Default "" matters only when version checks fail, which version 0 does not.
		return serialize(value, 0, "");
	}	
	
	/**
	 * Serialize a string variable using version control
	 * @param value - the current value
	 * @param version - the version to serialize the value in
	 * @param defaultValue - the value to return if the version is not valid
	 * @return the serialized value, or defaultValue if the version is not valid
	 */
	public String serialize(String value, int version, String defaultValue) {
		if (mVersion >= version) {
			try {
				if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_READ) {
					value = mParcel.readString();
				} else if (mSerializeMethod == SERIALIZE_TYPE.PARCEL_WRITE) {
					// A Parcel carries null strings.
					mParcel.writeString(value);
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_READ) {
						value = mDataInputStream.readUTF();
				} else if (mSerializeMethod == SERIALIZE_TYPE.FILE_WRITE) {
					// writeUTF does not accept null, and the resulting exception is not an
					// IOException, so a null string field breaks a file write.
					mDataOutputStream.writeUTF(value);
				}
			} catch (IOException e) {

			}
		} else {
			value = defaultValue;
		}
		return value;
	}	
	
	/**
	 * Serialize a int array variable
	 * @param value
	 */
	public int[] serialize(int[] value) {
		return serialize(value, 0);
	}	
	
	/**
	 * Serialize a int array variable using version control
	 * @param value - the current value
	 * @param version - the version to serialize the value in
	 * @return the serialized array, or an empty array if the version is not valid
	 */
	public int[] serialize(int[] value, int version) {
		// The array length goes first, then each element, each as an int field at version 0.
		if (mVersion < version) {
			return new int[0];
		}

		boolean reading = isReading();				// is this to read in new elements?
		// On read, value.length is only a placeholder, so value must not be null even when
		// reading; an empty array works.
		int count = serialize(value.length);		// serialize the count of data
		// The caller's array is replaced on read, so callers must use the returned array.
		if (reading) value = new int[count];		// if this is to read in new elements, then we must create our own now that we know the size

		for (int i = 0; i < value.length; i++) {
			value[i] = serialize(value[i]);
		}

		return value;
	}
	
	/**
	 * Serialize a SerializableModel instance list (array)
	 * @param value
	 */
	public <T extends SerializableModel> T[] serialize(Class<T[]> c, T[] value) {
		return serialize(c, value, 0);
	}	
	
	/**
	 * Serialize a SerializableModelModel instance list (array) using version control
	 * @param value - the current value
	 * @param version - the version to serialize the value in
	 * @return the serialized array, or an empty array if the version is not valid
	 */
	public <T extends SerializableModel> T[] serialize(Class<T[]> c, T[] value, int version) {
		// c is the array class, such as Foo[].class; its component type builds the empty result.
		if (mVersion < version) {		
			return c.cast(Array.newInstance(c.getComponentType(), 0));
		}

		boolean reading = isReading();						// is this to read in new elements?
		int count = serialize(value.length);				// serialize the count of data
		if (reading) {										// if this is to read in new elements, then we must create our own now that we know the size
			// Each element is built with the no-argument constructor of the component type before
			// the loop below fills it.
			value = c.cast(Array.newInstance(c.getComponentType(), count));
			for (int i = 0; i < count; i++) {
				try {
					Array.set(value, i, c.getComponentType().newInstance());
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}

		for (T e : value) {
			// Each element shares this stream and mode and is serialized in order right after the
			// count.
			serialize(e);
		}

		return value;
	}		

	/**
	 * Serialize a SerializableModel instance array list
	 * @param value
	 */
	public <T extends SerializableModel> ArrayList<T> serialize(Class<T> c, ArrayList<T> value) {
		return serialize(c, value, 0);
	}	
	
	/**
	 * Serialize a SerializableModel instance array list using version control
	 * @param value - the current value
	 * @param version - the version to serialize the value in
	 * @return the serialized list, or an empty list if the version is not valid
	 */
	@SuppressWarnings("unchecked")
	public <T extends SerializableModel> ArrayList<T> serialize(Class<T> c, ArrayList<T> value, int version) {
		if (mVersion < version) {
			return new ArrayList<T>();
		}

		boolean reading = isReading();						// is this to read in new elements?
		// As with arrays, value must not be null even when reading, because its size is read
		// before the count replaces it.
		int count = serialize(value.size());				// serialize the count of data
		if (reading) {										// if this is to read in new elements, then we must create our own now that we know the size
			value = new ArrayList<T>();
			for (int i = 0; i < count; i++) {
				try {
					// Each element is built with the no-argument constructor of c, which must
					// exist and be accessible; if it is missing the error is printed and that
					// element is dropped. The list can then be shorter than count, and the stream
					// goes out of step.
					Object o = c.newInstance();
					if(o instanceof SerializableModel) {
						value.add((T)o);
					}
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}

		// On read this fills the freshly built elements; on write it emits each one after the
		// count.
		for (T e : value) {
			serialize(e);
		}

		return value;
	}		

	/////////////////////////////
	/////////////////////////////
	// INTERNAL USE ONLY
	/**
	 * INTERNAL USE ONLY
	 */
	public void serialize(SerializableModel value) {
		serialize(value, 0);
	}	

	/**
	 * INTERNAL USE ONLY
	 */
	public void serialize(SerializableModel value, int version) {
		/* must do this stuff to keep the instance (value) from setting it's own version.
		 * the value counts on the enclosing class to set it's version so we have to make sure
		 * not sub-serialize values yet.
		 */
		if (mVersion >= version) {
			// The mode is read once here and the same flags go to the child's onSerialize.
			boolean reading = this.isReading();
			boolean writing = this.isWriting();
			value.mSerializeMethod = mSerializeMethod;
			value.mDataOutputStream = mDataOutputStream;
			value.mDataInputStream = mDataInputStream;
			value.mParcel = mParcel;
			// After this call the child keeps the parent's stream references and mode.
			value.mVersion = mVersion;

			value.onSerialize(reading, writing);
		}
	}



}
