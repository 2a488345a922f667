/*
 * Entity for table issuer, with an id key and a name column exposed through getters and setters,
 * extending ValueObject.
 */
package hk.evletia.ops.issuer;

import hk.evletia.ops.common.ValueObject;

import net.zweb.core.db.annotation.Column;
import net.zweb.core.db.annotation.Id;
import net.zweb.core.db.annotation.Table;

@Table(name = "issuer")
public class Issuer extends ValueObject {

	@Id
	@Column
	private Long id;

	@Column
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
