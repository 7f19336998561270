package common.gdx.cpuinfo;

/**
 * Loads the native cpuInfo library and lists the CPU families.
 *
 */
public class CPUinfo{
	static{
		// Runs once, when the class is first used, before any CPU lookup.
		try{
			 System.loadLibrary("cpuInfo");
		}catch(Exception ex){ex.printStackTrace();}
		catch(UnsatisfiedLinkError ex){ex.printStackTrace();}
	}
	
	/**
	 *Enum of the possible CPU familiar.<br>
     * ANDROID_CPU_FAMILY_ARM = 1 <br>
     * ANDROID_CPU_FAMILY_X86 = 2 <br>
     * ANDROID_CPU_FAMILY_ARM64 = 4 <br>
	 */
	public static enum CPU{
		/**
		 * Codes run from 0 to 6 with no gaps or repeats, so get() matches at most one constant.
		 */
		ANDROID_CPU_FAMILY_UNKNOWN(0),
		ANDROID_CPU_FAMILY_ARM(1),
		ANDROID_CPU_FAMILY_X86(2),
		ANDROID_CPU_FAMILY_MIPS(3),
		ANDROID_CPU_FAMILY_ARM64(4),
		ANDROID_CPU_FAMILY_X86_64(5),
		ANDROID_CPU_FAMILY_MIPS64(6);
		
		public final int value;
		private CPU(int value){this.value = value;}
		
		/**
		 * Return the CPU from the int value.
		 */
		public static CPU get(int value){
			for(CPU cpu : CPU.values())
				if(cpu.value == value)
					return cpu;
			// Any code outside 0..6 gives ANDROID_CPU_FAMILY_UNKNOWN rather than failing.
			return ANDROID_CPU_FAMILY_UNKNOWN;
		}
	}
}
