/*
 * TargetConfig variant carrying WorkToRestData; dataType is supplied by the caller rather than
 * implied by this class.
 */
package com.quanebex.app.domain

data class TargetConfigWorkToRest(override val targetType: TargetConfig.Type,
                                  override val version: Int,
                                  override val dataType: TargetConfig.DataType,
                                  override val data: WorkToRestData) : TargetConfig()
