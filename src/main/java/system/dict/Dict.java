/*
 * Entity for table sys_dict, whose rows carry a type, a value and a code in the snake_case columns
 * named on each field. The tests read row 1 as type position, value 1 and code Engineer, and a
 * Master with position 1 shows Engineer.
 */
package system.dict;

import net.zweb.core.db.annotation.Column;
import net.zweb.core.db.annotation.Id;
import net.zweb.core.db.annotation.Table;

@Table(name="sys_dict")
public class Dict {
	@Id
	@Column
	private Long id;
	
	@Column(name="dict_type")
	private String dictType;
	
	@Column(name="dict_value")
	private String dictValue;
	
	@Column(name="dict_code")
	private String dictCode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDictType() {
		return dictType;
	}

	public void setDictType(String dictType) {
		this.dictType = dictType;
	}

	public String getDictValue() {
		return dictValue;
	}

	public void setDictValue(String dictValue) {
		this.dictValue = dictValue;
	}

	public String getDictCode() {
		return dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}
}
