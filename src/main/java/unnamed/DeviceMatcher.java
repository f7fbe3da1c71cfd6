/*
 * Scores how well a bug component's criteria fit the running device, or, when kind is 0, returns
 * the length of a String. For scoring, each criterion the component carries must match the device
 * or the result is -1. Matched criteria add 1 each, except trunk build and build-id prefix, which
 * add 2. Criteria the component leaves empty are skipped, so a component with no criteria scores
 * 0.
 */
package unnamed;

import android.os.Build;

import java.util.Optional;
import java.util.function.ToIntFunction;

public final class DeviceMatcher implements ToIntFunction
{
	private final int kind;
	
	public DeviceMatcher(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final int applyAsInt(Object value)
	{
		// Kind 0 expects a String and any other kind expects a BuganizerComponent; the wrong value
		// type throws ClassCastException.
		if (this.kind == 0)
		{
		   return ((String)value).length();
		}
		else
		{
			var elem = (BuganizerComponent)value;
			// varOne is the running score; it is returned only when no present criterion has
			// failed.
			var varOne = 0;
			// varTwo is the weight of the trunk-build and build-id-prefix matches, which count
			// double.
			var varTwo = 2;
			
			// The board is compared with Build.BOARD ignoring case; device and product below
			// follow the same pattern.
			Optional compBoard = elem.board;
			
			if (compBoard.isPresent())
			{
				if (compBoard.isPresent())
				{
					if(!CaseUtil.equalsIgnoreCase((CharSequence)compBoard.get(), Build.BOARD)) 
					{
						return -1;
					}
					else 
					{
						varOne++;
					}
				}
				else 
				{
					return -1;
				}
			}
			
			var compDevice = elem.deviceName;
			
			if (compDevice.isPresent())
			{
				if (compDevice.isPresent() && CaseUtil.equalsIgnoreCase((CharSequence)compDevice.get(), Build.DEVICE)) 
				{
					varOne++;
				} else 
				{
					return -1;
				}
			}
			
			var compProduct = elem.productName;
			
			if (compProduct.isPresent())
			{
				if (compProduct.isPresent() && CaseUtil.equalsIgnoreCase((CharSequence)compProduct.get(), Build.PRODUCT)) {
					varOne++;
				} else {
					return -1;
				}
			}
			
			var compVersion = elem.osVersion;
			
			if (compVersion.isPresent())
			{
				if (compVersion.isEmpty()) 
				{
					return -1;
				}
				
				// The release code becomes an index 0 to 7; the hash cases only narrow the choice
				// and equals confirms it, so an unknown code leaves cond at -1.
				var osVersionStr = (String)compVersion.get();
				byte cond = -1;
				
				switch (osVersionStr.hashCode())
				{
					case 2516:
					{
						if (osVersionStr.equals("OC")) {
							cond = 0;
						}
						
						break;
					}
					case 2553:
					{
						if (osVersionStr.equals("PI")) {
							cond = 1;
						}
						
						break;
					}
					case 2595:
					{
						if (osVersionStr.equals("QT")) {
							cond = 2;
						}
						
						break;
					}
					case 2640:
					{
						if (osVersionStr.equals("SC")) {
							cond = 3;
						}
						
						break;
					}
					case 2681:
					{
						if (osVersionStr.equals("TM")) {
							cond = 4;
						}
						
						break;
					}
					case 81535:
					{
						if (osVersionStr.equals("RVC")) {
							cond = 5;
						}
						
						break;
					}
					case 83860:
					{
						if (osVersionStr.equals("UDC")) {
							cond = 6;
						}
						
						break;
					}
					case 84976:
					{
						if (osVersionStr.equals("VIC")) {
							cond = 7;
						}
						
						break;
					}
				}
				
				// Each code accepts one release range through the isAtLeast helpers. "PI" passes
				// only on P but not Q, "OC" only below P, and "VIC" from V on with no upper bound.
				// Any other code returns -1.
				switch (cond)
				{
					case 0:
					{
						if (BugReportIntents3.isAtLeastP()) 
						{
							return -1;
						}
						else 
						{
							varOne++;
						}
						break;
					}
					case 1:
					{
						if (BugReportIntents3.isAtLeastP() && !BugReportIntents3.isAtLeastQ()) {
							varOne++;
						} else {
							return -1;
						}
						break;
					}
					case 2:
					{
						if (BugReportIntents3.isAtLeastQ() && !BugReportIntents3.isAtLeastR()) {
							varOne++;
						} else {
							return -1;
						}
						break;
					}
					case 3: 
					{
						if (ErrorLogUtil.isAtLeastS() && !BugReportIntents3.isAtLeastT()) 
						{
							varOne++;
						} else 
						{
							return -1;
						}
						break;
					}
					case 4:
					{
						if (BugReportIntents3.isAtLeastT() && !BugReportIntents3.isAtLeastU()) {
							varOne++;
						} else {
							return -1;
						}
						break;
					}
					case 5:
					{
						if (BugReportIntents3.isAtLeastR() && !ErrorLogUtil.isAtLeastS()) {
							varOne++;
						} else {
							return -1;
						}
						break;
					}
					case 6:
					{
						if (BugReportIntents3.isAtLeastU() && !BugReportIntents3.isAtLeastV()) {
							varOne++;
						} else {
							return -1;
						}
						break;
					}
					case 7:
					{
						if (BugReportIntents3.isAtLeastV()) {
							varOne++;
						} else {
							return -1;
						}
						break;
					}
					default:  {
						return -1;
					}
				}
			}
			
			var compDogfood = elem.dogfoodBuild;
			
			if (compDogfood.isPresent())
			{
				// The dogfood criterion must equal isDebugBuild().
				if (!compDogfood.isPresent() || (Boolean)compDogfood.get() != BugReportIntents3.isDebugBuild()) {
					return -1;
				}
				
				varOne++;
			}
			
			var compTrunkBuild = elem.trunkBuild;
			
			if (compTrunkBuild.isPresent())
			{
				// A trunk build is taken to be one whose Build.ID starts with "Z"; the criterion
				// must agree with that test.
				if (!compTrunkBuild.isPresent() || (Boolean)compTrunkBuild.get() != Build.ID.startsWith("Z")) {
					return -1;
				}
				
				varOne += varTwo;
			}
			
			var component_compBuildIdPrefix = elem.buildIdPrefix;
			
			if (component_compBuildIdPrefix.isPresent())
			{
				if (!component_compBuildIdPrefix.isPresent()) 
				{
					return -1;
				}
				
				var prefix = (String)component_compBuildIdPrefix.get();
				
				// The prefix is matched case-sensitively against the start of Build.ID.
				if (!Build.ID.startsWith(prefix)) {
					return -1;
				}
				
				varOne += varTwo;
			}
			
			var component_isUserGroupApplicable = elem.isUserGroupApplicable;
			
			if (component_isUserGroupApplicable.isPresent())
			{
				// This criterion must equal the current isEnableQueueReminder setting.
				if (component_isUserGroupApplicable.isPresent() && (Boolean)component_isUserGroupApplicable.get() == AutoDetectingSettingsAccess.INSTANCE.get().isEnableQueueReminder()) 
				{
					++varOne;
				} else {
					return -1;
				}
			}
			
			// Example: board and build-id prefix present and both matching, nothing else set,
			// gives 0 + 1 + 2 = 3.
			return varOne;
		}
	}
}
