/*
 * Maps table demo_pet, keyed by an id column, and holds a Master field.
 */
package demo;

import net.zweb.core.db.annotation.Column;
import net.zweb.core.db.annotation.Id;
import net.zweb.core.db.annotation.Table;

@Table(text="宠物",name="demo_pet")
public class Pet {
	@Id
	@Column
	private Long id;
	
	private Master master;
}
