/*
 * Holds the five address fields of a member patch body, each wrapped in a PatchParameter of
 * String.
 */
package com.quanebex.afsdk

import com.quanebex.afsdk.patch.PatchParameter
import com.quanebex.afsdk.patch.PatchResource

data class MemberAddressPatchResource(

	var city: PatchParameter<String>,

	var stateProvince: PatchParameter<String>,

	var postCode: PatchParameter<String>,

	var address: PatchParameter<String>,

	var address2: PatchParameter<String>

) : PatchResource
