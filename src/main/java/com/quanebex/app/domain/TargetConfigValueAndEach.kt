/*
 * TargetConfig variant carrying ValueAndEachData; targetType, version and dataType are stored as
 * given, with nothing tying them to the payload.
 */
package com.quanebex.app.domain

data class TargetConfigValueAndEach(override val targetType: TargetConfig.Type,
                                    override val version: Int,
                                    override val dataType: TargetConfig.DataType,
                                    override val data: ValueAndEachData) : TargetConfig()
