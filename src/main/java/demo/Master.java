/*
 * Persistent entity for demo_master whose annotations give its columns labels, search and required
 * flags, dictionary types, a version, and a link to many Pet rows; it can also map its position
 * code to a dictionary label through an optional Db.
 */
package demo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zweb.core.db.Db;
import net.zweb.core.db.annotation.Category;
import net.zweb.core.db.annotation.Column;
import net.zweb.core.db.annotation.Dict;
import net.zweb.core.db.annotation.HasMany;
import net.zweb.core.db.annotation.Id;
import net.zweb.core.db.annotation.IgnoreVersionConflict;
import net.zweb.core.db.annotation.Name;
import net.zweb.core.db.annotation.Table;
import net.zweb.core.db.annotation.Version;

/**
 * The catalog is given as an ${app.solidbase_catalog} placeholder, not a literal schema name.
 */
@Table(text="主人",name="demo_master",catalog="${app.solidbase_catalog}")
public class Master {
	@Id
	@Column
	private Long id;
	
	@Name
	@Column(text="姓名",searchable=true,required=true)
	private String name;
	
	/**
	 * Stored in the column enabled, not in a column named after the field.
	 */
	@Column(text="是否启用",name="enabled",searchable=true)
	private Boolean enableStatus;
	
	@Category
	@Column(text="职业",dicts=@Dict(type="position"))
	private String position;
	
	@Column(text="性别",dicts=@Dict(type="gender"),searchable=true,required=true)
	private String gender;
	
	/**
	 * Without a Db, or when no system.dict.Dict row has dict_type position and dict_value equal to
	 * the code, this returns the raw code; otherwise it returns that row's dictCode.
	 */
	public String getPositionDesc(){
		if(db == null){
			return position;
		}
		system.dict.Dict dict = db.selectOneByWhere(system.dict.Dict.class, "dict_type = ? and dict_value = ?", 
				new Object[]{"position",position});
		if(dict == null){
			return position;
		}
		return dict.getDictCode();
	}
	
	/**
	 * Returns the raw gender code with no dictionary lookup, unlike getPositionDesc.
	 */
	public String getGenderDesc(){
		return gender;
	}
	
	@Column(text="生日",searchable=true,required=true)
	private Date birthday;
	
	@Version(increment=0.1f)
	@Column(text="版本")
	private Float version;
	
	@IgnoreVersionConflict
	@Column(text="忽略版本冲突", name="ignore_version_conflict")
	private Boolean ignoreVersionConflict;
	
	/**
	 * Starts as an empty list, so getPets returns null only after setPets(null).
	 */
	@HasMany(mappedBy="master")
	private List<Pet> pets = new ArrayList<Pet>();
	
	private Db db;

	public void setDb(Db db) {
		this.db = db;
	}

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

	public List<Pet> getPets() {
		return pets;
	}

	public void setPets(List<Pet> pets) {
		this.pets = pets;
	}

	public Boolean getEnableStatus() {
		return enableStatus;
	}

	public void setEnableStatus(Boolean enableStatus) {
		this.enableStatus = enableStatus;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	
	public Float getVersion() {
		return version;
	}
	
	public void setVersion(Float version) {
		this.version = version;
	}
	
	public Boolean getIgnoreVersionConflict() {
		return ignoreVersionConflict;
	}
	
	public void setIgnoreVersionConflict(Boolean ignoreVersionConflict) {
		this.ignoreVersionConflict = ignoreVersionConflict;
	}
}
