/*
 * Request body for MemberClient.patch, with names, email, nested address and phone list, each
 * wrapped in a PatchParameter.
 */
package com.quanebex.afsdk

import com.quanebex.afsdk.patch.PatchParameter
import com.quanebex.afsdk.patch.PatchResource

data class MemberPatchResource(

	var firstName: PatchParameter<String>,

	var lastName: PatchParameter<String>,

	var email: PatchParameter<String>,

	var Address: PatchParameter<MemberAddressPatchResource>,

	val phoneNumbers: PatchParameter<List<PhoneResource>>

) : PatchResource
