/*
 * Maps the system_stat, operator_id and last_updatetime columns onto three private fields through
 * the Column annotation's name and text.
 */
package hk.evletia.ops.common;

import java.util.Date;

import net.zweb.core.db.annotation.Column;

public class ValueObject {

	@Column(text = "System Stat", name = "system_stat")
	private Integer systemStat;

	@Column(text = "operatorId", name = "operator_id")
	private Integer operatorId;

	@Column(text = "lastUpdateTime", name = "last_updatetime")
	private Date lastUpdateTime;


}
